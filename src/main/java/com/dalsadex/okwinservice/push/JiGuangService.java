/*
 * Subclasses JCommonService without adding or overriding anything.
 */
package com.dalsadex.okwinservice.push;

import cn.jpush.android.service.JCommonService;

public class JiGuangService extends JCommonService {
}
