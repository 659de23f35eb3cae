package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * ARouter's root table of the app: the group tables beside it, by group name (the form ARouter's
 * annotation processor writes it in). ARouter reads it at init to find a path's group.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group of the paths in its table, or ARouter finds no table for them.
    // Put order does not matter, but a repeated key would replace the earlier table.
    routes.put("base", ARouter$$Group$$base.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("skmainpage", ARouter$$Group$$skmainpage.class);
    routes.put("me", ARouter$$Group$$me.class);
    routes.put("notification", ARouter$$Group$$notification.class);
    routes.put("usercenter", ARouter$$Group$$usercenter.class);
    routes.put("workbench", ARouter$$Group$$workbench.class);
    routes.put("inspect", ARouter$$Group$$inspect.class);
    routes.put("device", ARouter$$Group$$device.class);
    routes.put("temporary", ARouter$$Group$$temporary.class);
    routes.put("transform", ARouter$$Group$$transform.class);
    routes.put("generic", ARouter$$Group$$generic.class);
    routes.put("GenericInspectBase", ARouter$$Group$$GenericInspectBase.class);
    routes.put("issue", ARouter$$Group$$issue.class);
  }
}
