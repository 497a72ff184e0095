/*
 * Models a tree of areas: AddressBean holds a list of ChildrenBean, and each ChildrenBean holds a
 * list of its own type, so the depth comes from the data, not the classes. Both types implement
 * IPickerViewData and give areaName as the picker label. Both are Serializable, so a tree can be
 * serialized as long as its children lists are of a serializable List type.
 */
package com.dalsadex.okwinservice.bean;

import com.hkwl.wheelview.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable, IPickerViewData {


    /**
     * id : 403416094f3d4895bcb3b35f ObjectId
     * areaCode : G_00
     * areaName : 中国
     * level : 03
     * memonic : zhongguo
     * children : [{"id":"403456094f3d1234bcb3b34f","areaCode":"G_100","areaName":"北京2","parentAreaCode":"G_000","memonic":"zhiixabcd",...},...]
     */

    public String id;
    public String areaCode;
    public String areaName;
    public String parentAreaCode;
    public String level;
    public String memonic;
    /**
     * Starts null because nothing here creates it, so code that walks the tree must null-check
     * before iterating.
     */
    public List<ChildrenBean> children;

    @Override
    public String getPickerViewText() {
        // The picker shows only areaName; a null areaName reaches the picker as null.
        return areaName;
    }

    @Override
    public String toString() {
        // children prints through List.toString, which calls ChildrenBean.toString on each element
        // and so descends the whole subtree, giving long strings for large trees.
        return "AddressBean{" +
                "id='" + id + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", areaName='" + areaName + '\'' +
                ", parentAreaCode='" + parentAreaCode + '\'' +
                ", level='" + level + '\'' +
                ", memonic='" + memonic + '\'' +
                ", children=" + children +
                '}';
    }

    public static class ChildrenBean implements Serializable, IPickerViewData {
        /**
         * id : 403456094f3d1234bcb3b34f
         * areaCode : G_100
         * areaName : 北京2
         * parentAreaCode : G_000
         * memonic : zhiixabcd
         * children : [{"id":"40345rwer94f3d1234bcb3b34f","areaCode":"G_111","areaName":"北京城区","level":"02","parentAreaCode":"G_100","memonic":"zhijiebaijibaiyi","children":[]},{"id":"403456-094f3d1234bcb3b34f","areaCode":"G_222","areaName":"北京城区2","level":"02","parentAreaCode":"G_100","memonic":"wwwwwwwwwwwwwwzhijiebaijibaiyi","children":[]}]
         */

        public String id;
        public String areaCode;
        public String areaName;
        public String parentAreaCode;
        public String level;
        public String memonic;
        /**
         * Self-typed list: a ChildrenBean can hold further ChildrenBean, and the sample's leaves
         * end with empty children arrays.
         */
        public List<ChildrenBean> children;

        @Override
        public String toString() {
            return "ChildrenBean{" +
                    "id='" + id + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    ", areaName='" + areaName + '\'' +
                    ", parentAreaCode='" + parentAreaCode + '\'' +
                    ", level='" + level + '\'' +
                    ", memonic='" + memonic + '\'' +
                    ", children=" + children +
                    '}';
        }

        @Override
        public String getPickerViewText() {
            return areaName;
        }
    }
}
