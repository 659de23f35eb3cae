/*
 * Forwards the four strings, in the same order, to MenuRepository.findMenusByParent and returns
 * its list.
 */
package workbench4;

import java.util.List;

import entity.BadgeItem;

import workbench5.BaseModel;

import workbench2.MenuRepository;

public class WorkbenchModel extends BaseModel {

    public List<BadgeItem> queryWorkbenchMenus(String subGroup, String licenseCode, String areaCode, String sourceType) {
        return MenuRepository.findMenusByParent(subGroup, licenseCode, areaCode, sourceType);
    }

}
