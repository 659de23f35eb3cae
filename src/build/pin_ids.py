#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from the ids that the first commit's R.java and R$*.java
files give (src/main/java): every id of type id is declared and pinned; a resource of any other pinned type
is pinned when src/main/res defines it. Run it again after adding a resource: python3 src/build/pin_ids.py"""
import glob, os, re

root = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
java, res = os.path.join(root, 'src/main/java'), os.path.join(root, 'src/main/res')
INT = r'public static final int (\w+) = (0x[0-9a-fA-F]+|\d+);'
pins = {}
for f in glob.glob(java + '/**/R.java', recursive=True) + glob.glob(java + '/**/R$*.java', recursive=True):
    s = open(f, encoding='utf-8').read()
    base = os.path.basename(f)
    if base.startswith('R$'):
        for m in re.finditer(INT, s):
            pins[(base[2:-5], m.group(1))] = int(m.group(2), 0)
    else:
        for c in re.finditer(r'public static final class (\w+) \{(.*?)\n\s*\}', s, re.S):
            for m in re.finditer(INT, c.group(2)):
                pins[(c.group(1), m.group(1))] = int(m.group(2), 0)

defined = set()
for d in os.listdir(res):
    typ = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        if typ != 'values':
            defined.add((typ, f.split('.')[0]))
        elif f not in ('public.xml', 'ids.xml'):
            s = open(os.path.join(res, d, f), encoding='utf-8').read()
            for m in re.finditer(r'<(\w+)[^>]*?name="([^"]+)"', s):
                tag, name = m.group(1), m.group(2)
                t = re.search(r'type="(\w+)"', m.group(0))
                defined.add((t.group(1) if tag == 'item' and t else tag.replace('string-array', 'array'), name))

ids = sorted(n for (t, n) in pins if t == 'id')
with open(os.path.join(res, 'values/ids.xml'), 'w', encoding='utf-8') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    o.writelines('    <item type="id" name="%s"/>\n' % n for n in ids)
    o.write('</resources>\n')
with open(os.path.join(res, 'values/public.xml'), 'w', encoding='utf-8') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n), v in sorted(pins.items(), key=lambda kv: kv[1]):
        if t == 'id' or (t, n) in defined:
            o.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, v))
    o.write('</resources>\n')
