// Stand-in for XXPermissions (com.hjq.permissions, pre-10 API): the result callback of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all permissions are granted; isAll is true only when every asked one is. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some permissions are denied; quick is true when one of them will no longer be asked for. */
    void noPermission(List<String> denied, boolean quick);
}
