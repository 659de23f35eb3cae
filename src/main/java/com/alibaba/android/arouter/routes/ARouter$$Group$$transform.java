package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telrolia.inspectbase.util.ModuleDataFragment;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The group table ARouter's annotation processor writes for ModuleDataFragment's
 * {@code @Route(path = "/transform/module/data")} (group "transform"), in its form.
 */
public class ARouter$$Group$$transform implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument "transform" must match the key this table is registered under in
    // ARouter$$Root$$app; null means the route declares no typed parameters.
    atlas.put("/transform/module/data", RouteMeta.build(RouteType.FRAGMENT, ModuleDataFragment.class, "/transform/module/data", "transform", null, -1, -2147483648));
  }
}
