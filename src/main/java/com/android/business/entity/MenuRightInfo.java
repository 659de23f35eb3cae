package com.android.business.entity;

import java.util.List;

/**
 * 用户的菜单权限和禁用菜单
 */
public class MenuRightInfo {
    /**
     * Both lists are stored by reference, not copied. menuForbiden can be set but not read back
     * here.
     */
    private List<String> menuRights;
    private List<String> menuForbiden;

    public List<String> getMenuRights() {
        return menuRights;
    }

    public void setMenuRights(List<String> menuRights) {
        this.menuRights = menuRights;
    }

    public void setMenuForbiden(List<String> menuForbiden) {
        this.menuForbiden = menuForbiden;
    }
}
