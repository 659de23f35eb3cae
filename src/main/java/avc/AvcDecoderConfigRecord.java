/*
 * Parses and writes a decoder configuration record held in a ByteBuffer: the ByteBuffer
 * constructor reads the layout in order, write emits the same layout, and computeSize predicts how
 * many bytes write puts, so a buffer can be allocated first. The layout is four header values,
 * then two packed bit-field bytes (widths 6+2 and 3+5) carrying lengthSizeMinusOne and the SPS
 * count, then the SPS list, a PPS count and list, and an optional extension block. All three
 * methods apply the same test for the extension block, hasExts plus a profile of 100, 110, 122 or
 * 144, so a change to that test must be made in all three.
 */
package avc;

import h5.c_2;
import h5.d_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AvcDecoderConfigRecord {
    /**
     * 1字节版本
     */
    public int configurationVersion;
    /**
     * 1字节
     */
    public int avcProfileIndication;
    /**
     * 1字节
     */
    public int profileCompatibility;
    /**
     * 1字节 编码该视频的等级
     */
    public int avcLevelIndication;
    public int lengthSizeMinusOne;
    /**
     * sps列表
     */
    public List<byte[]> spsList = new ArrayList<>();
    /**
     * pps列表
     */
    public List<byte[]> ppsList = new ArrayList<>();

    /**
     * 是否需要读取扩展字段
     */
    public boolean hasExts = true;

    /**
     * Defaults for records built by hand; the parsing constructor overwrites them, setting -1 when
     * no extension block is read.
     */
    public int chromaFormat = 1;
    public int bitDepthLumaMinus8 = 0;
    public int bitDepthChromaMinus8 = 0;
    public List<byte[]> spsExtList = new ArrayList<>();

    /**
     * Padding fields keep what the parser read, so a parsed record writes back the same bits; the
     * defaults set every bit of their width, e.g. 63 is 0b111111 in six bits and 7 is 0b111 in
     * three.
     */
    public int lengthSizeMinusOnePaddingBits = 63;
    public int numberOfSequenceParameterSetsPaddingBits = 7;
    public int chromaFormatPaddingBits = 31;
    public int bitDepthLumaMinus8PaddingBits = 31;
    public int bitDepthChromaMinus8PaddingBits = 31;

    /**
     * ByteBuffer.put throws BufferOverflowException once the buffer runs out of room, so pass a
     * buffer with at least computeSize() bytes remaining.
     */
    public void write(ByteBuffer bb) {

        d_2.i(bb, configurationVersion);
        d_2.i(bb, avcProfileIndication);
        d_2.i(bb, profileCompatibility);
        d_2.i(bb, avcLevelIndication);

        o6.d_2 bitWriter = new o6.d_2(bb);

        bitWriter.a(lengthSizeMinusOnePaddingBits, 6);
        bitWriter.a(lengthSizeMinusOne, 2);
        bitWriter.a(numberOfSequenceParameterSetsPaddingBits, 3);
        // Five bits hold the SPS count, so 0 to 31 entries fit.
        bitWriter.a(spsList.size(), 5);

        for (byte[] sps : spsList) {
            d_2.e(bb, sps.length);
            bb.put(sps);
        }

        d_2.i(bb, ppsList.size());
        for (byte[] pps : ppsList) {
            d_2.e(bb, pps.length);
            bb.put(pps);
        }

        // Outside these four profiles, spsExtList and the chroma and bit-depth fields are not
        // written even when they are set.
        if (hasExts && (avcProfileIndication == 100
                || avcProfileIndication == 110 || avcProfileIndication == 122
                || avcProfileIndication == 144)) {
            o6.d_2 bitWriter1 = new o6.d_2(bb);

            bitWriter1.a(chromaFormatPaddingBits, 6);
            bitWriter1.a(chromaFormat, 2);
            bitWriter1.a(bitDepthLumaMinus8PaddingBits, 5);
            bitWriter1.a(bitDepthLumaMinus8, 3);
            bitWriter1.a(bitDepthChromaMinus8PaddingBits, 5);
            bitWriter1.a(bitDepthChromaMinus8, 3);

            d_2.i(bb, spsExtList.size());
            for (byte[] spext : spsExtList) {
                d_2.e(bb, spext.length);
                bb.put(spext);
            }

        }

    }

    /**
     * Counts write's output: 6 is the four header values plus the two packed bytes, each list
     * entry costs a two-byte length plus its data, and the increment below is the PPS count.
     * Example: one 20-byte SPS and one 4-byte PPS without extension gives 6 + 22 + 1 + 6 = 35.
     */
    public long computeSize() {
        long size = 6;
        for (byte[] sps : spsList) {
            size += 2 + sps.length;
        }

        size++;
        for (byte[] pps : ppsList) {
            size += 2 + pps.length;
        }

        if (hasExts && (avcProfileIndication == 100
                || avcProfileIndication == 110 || avcProfileIndication == 122
                || avcProfileIndication == 144)) {
            // Three packed bytes (6+2, 5+3, 5+3) plus the extension count.
            size += 4;

            for (byte[] spext : spsExtList) {
                size += 2 + spext.length;
            }
        }
        return size;
    }

    @Override
    public String toString() {
        return "AvcDecoderConfigurationRecord{" +
                "configurationVersion=" + configurationVersion +
                ", avcProfileIndication=" + avcProfileIndication +
                ", profileCompatibility=" + profileCompatibility +
                ", avcLevelIndication=" + avcLevelIndication +
                ", lengthSizeMinusOne=" + lengthSizeMinusOne +
                ", hasExts=" + hasExts +
                ", chromaFormat=" + chromaFormat +
                ", bitDepthLumaMinus8=" + bitDepthLumaMinus8 +
                ", bitDepthChromaMinus8=" + bitDepthChromaMinus8 +
                ", lengthSizeMinusOnePaddingBits=" + lengthSizeMinusOnePaddingBits +
                ", numberOfSequenceParameterSetsPaddingBits=" + numberOfSequenceParameterSetsPaddingBits +
                ", chromaFormatPaddingBits=" + chromaFormatPaddingBits +
                ", bitDepthLumaMinus8PaddingBits=" + bitDepthLumaMinus8PaddingBits +
                ", bitDepthChromaMinus8PaddingBits=" + bitDepthChromaMinus8PaddingBits +
                '}';
    }

    public AvcDecoderConfigRecord() {
    }

    /**
     * Consumes from the buffer's current position; ByteBuffer.get throws BufferUnderflowException
     * when a declared length runs past the remaining data.
     */
    public AvcDecoderConfigRecord(ByteBuffer in) {
        configurationVersion = c_2.l(in);
        avcProfileIndication = c_2.l(in);
        profileCompatibility = c_2.l(in);
        avcLevelIndication = c_2.l(in);

        o6.c_2 bitReader = new o6.c_2(in);

        lengthSizeMinusOnePaddingBits = bitReader.a(6);
        lengthSizeMinusOne = bitReader.a(2);
        numberOfSequenceParameterSetsPaddingBits = bitReader.a(3);

        int numOfSequenceParameterSets = bitReader.a(5);

        for (int i = 0; i < numOfSequenceParameterSets; i++) {
            byte[] sequenceParameterSegNALU = new byte[c_2.h(in)];
            in.get(sequenceParameterSegNALU);
            spsList.add(sequenceParameterSegNALU);
        }

        long numOfPictureParameterSets = c_2.l(in);

        for (int i = 0; i < numOfPictureParameterSets; i++) {
            byte[] pictureParameterSetNALUnit = new byte[c_2.h(in)];
            in.get(pictureParameterSetNALUnit);
            ppsList.add(pictureParameterSetNALUnit);
        }

        // Fewer than four bytes cannot hold the three packed bytes and the count, so the extension
        // is treated as absent whatever the profile.
        if (in.remaining() < 4) {
            hasExts = false;
        }

        if (!hasExts || (avcProfileIndication != 100
                && avcProfileIndication != 110 && avcProfileIndication != 122
                && avcProfileIndication != 144)) {
            chromaFormat = -1;
            bitDepthLumaMinus8 = -1;
            bitDepthChromaMinus8 = -1;
            return;
        }

        o6.c_2 bitReader1 = new o6.c_2(in);

        chromaFormatPaddingBits = bitReader1.a(6);
        chromaFormat = bitReader1.a(2);

        bitDepthLumaMinus8PaddingBits = bitReader1.a(5);
        bitDepthLumaMinus8 = bitReader1.a(3);

        bitDepthChromaMinus8PaddingBits = bitReader1.a(5);
        bitDepthChromaMinus8 = bitReader1.a(3);

        long numOfSequenceParameterSetExt = c_2.l(in);

        for (int i = 0; i < numOfSequenceParameterSetExt; i++) {
            byte[] sequenceParameterSetExtNALUnit = new byte[c_2.h(in)];
            in.get(sequenceParameterSetExtNALUnit);
            spsExtList.add(sequenceParameterSetExtNALUnit);
        }
    }
}
