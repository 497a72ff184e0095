/*
 * Stands in for the app's backend server: the start data of the in-memory store —
 * dictionaries, content, areas, members and accounts, and the partner's orders in every status,
 * brought there through the same moves the server makes at run time.
 *
 * Accounts (mobile / password as stored, compared exactly as the app sends it):
 *   13800000001 / 123456  partner  (typeId "2", member P001, signed)
 *   13800000000 / 123456  platform customer service (typeId "1")
 *   13800000003, 13800000005, 13800000006 / 123456  factories (typeId "3", members F001, F002, F003)
 *   13800000004 / 123456  customer (typeId "4", member C001)
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

import static server.Store.date;
import static server.Store.obj;
import static server.Store.s;

final class Seed {
    private static final String PWD_123456 = "toAiFqjpDx14P6DdG2fPGw==";

    /** A 1x1 PNG for heads, logos and pictures. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private Seed() {
    }

    static void into(Store st) {
        String png = st.storeFile("head.png", PNG), logo = st.storeFile("logo.png", PNG);
        dictionaries(st, png, logo);
        guides(st);
        areas(st);

        member(st, "M0", "1", "平台客服中心", "39.9087", "116.3975", "北京市", "东城区", png);
        member(st, "P001", "2", "张合伙", "22.5431", "114.0579", "深圳市", "南山区", png);
        member(st, "F001", "3", "鑫达精密模具厂", "22.6913", "113.9120", "深圳市", "宝安区", png).addProperty("processScope", "1,3");
        member(st, "F002", "3", "华南五金冲压厂", "23.1291", "113.2644", "广州市", "天河区", png).addProperty("processScope", "2,4");
        member(st, "F003", "3", "京北机加工厂", "39.9219", "116.4436", "北京市", "朝阳区", png).addProperty("processScope", "3");
        member(st, "C001", "4", "深圳智造科技有限公司", "22.5333", "113.9304", "深圳市", "南山区", png);
        member(st, "C002", "4", "北京启明电子有限公司", "39.9593", "116.2985", "北京市", "海淀区", png);

        // Passwords are kept as the app sends them: 123456 AES-encrypted by the app's utils.AesUtils.
        JsonObject partner = st.addUser("13800000001", PWD_123456, "2", "P001", "张合伙");
        partner.addProperty("status", "2");
        partner.addProperty("level", "2");
        partner.addProperty("filePath", png);
        partner.addProperty("email", "partner@example.com");
        st.addUser("13800000000", PWD_123456, "1", "M0", "平台客服").addProperty("cusService", "true");
        st.addUser("13800000003", PWD_123456, "3", "F001", "鑫达精密");
        st.addUser("13800000005", PWD_123456, "3", "F002", "华南五金");
        st.addUser("13800000006", PWD_123456, "3", "F003", "京北机加工");
        st.addUser("13800000004", PWD_123456, "4", "C001", "深圳智造");
        st.addPoints(partner, 100, "REGISTER", "注册奖励");
        st.addPoints(partner, 20, "ORDER", "完成订单奖励");
        application(st, png);

        for (String[] a : new String[][]{{"F001", "1", "质量可靠", "5"}, {"F001", "2", "交期准时", "4"}, {"F002", "1", "质量可靠", "4"}})
            st.appraisals.add(obj("id", st.id("AP"), "targetId", a[0], "dimensionCode", a[1], "dimensionName", a[2], "score", a[3],
                    "createUserName", "深圳智造", "createDate", date(5000)));

        orders(st, png);

        String[][] msgs = {{"1", "系统通知", "欢迎加入合作伙伴平台，请完善您的资料。"}, {"1", "系统维护", "平台将于本周六凌晨进行系统维护。"},
                {"1", "积分到账", "您获得注册奖励积分 100 分。"}, {"2", "新订单待接单", "订单“智能音箱外壳”等待您接单。"},
                {"2", "退单申请", "生产工厂对订单“铝合金支架”发起了退单申请，请处理。"}, {"2", "进度更新", "订单“电源盒注塑件”今日完成 25%。"}};
        for (String[] m : msgs) st.sendMessage("13800000001", m[0], m[1], m[2]);
        int minutes = 600;
        for (JsonObject m : st.messages) m.addProperty("createDate", date(minutes -= 60));
        st.messages.get(2).addProperty("status", "1");

        st.complaints.add(obj("id", st.id("CP"), "type", "1", "sourceType", "4", "sourceId", "C001", "sourceName", "深圳智造科技有限公司",
                "targetType", "2", "targetId", "P001", "targetName", "张合伙", "content", "跟单回复不够及时，希望改进。", "status", "1",
                "createUserName", "深圳智造", "sourceHeadPath", png, "createDate", date(300)));
        st.complaints.add(obj("id", st.id("CP"), "type", "3", "sourceType", "4", "sourceId", "C002", "sourceName", "北京启明电子有限公司",
                "targetType", "2", "targetId", "P001", "targetName", "张合伙", "content", "第一批交货晚了两天。", "status", "2",
                "handlingOpinions", "已与工厂沟通，后续批次按期交付。", "createUserName", "北京启明", "sourceHeadPath", png, "createDate", date(9000)));

        st.publishVersion("1.0.0", false);
    }

    static JsonObject member(Store st, String id, String type, String name, String lat, String lng, String city, String district, String head) {
        JsonObject m = obj("id", id, "code", id, "type", type, "name", name, "status", "1", "level", "1", "latitude", lat, "longitude", lng,
                "countryName", "中国", "cityName", city, "districName", district, "address", city + district + "科技园路 1 号",
                "contactsName", name, "contactsMobile", "1380000" + (1000 + st.members.size()), "headPortrait", head, "createDate", date(90000));
        st.members.add(m);
        return m;
    }

    static void application(Store st, String png) {
        JsonArray files = new JsonArray();
        String[][] f = {{"1", "身份证正面.png", null, null}, {"2", "身份证反面.png", null, null}, {"5", "主图.png", null, null},
                {"6", "", "1,", null}, {"7", "", "3,", null}, {"8", "", "深圳智造科技有限公司", "采购经理"}};
        for (String[] x : f)
            files.add(obj("id", st.id("SF"), "fileType", x[0], "fileName", x[1], "fileUrl", x[1].endsWith(".png") ? png : null,
                    "msgOne", x[2], "msgTow", x[3], "membId", "P001", "membType", "2"));
        st.member("P001").add("application", obj("id", "P001", "code", "P001", "name", "张合伙", "contactsMobile", "13800000001",
                "experience", "5", "providerId", "F001", "providerName", "鑫达精密模具厂", "countryCode", "CN", "countryName", "中国",
                "provinceCode", "440000", "provinceName", "广东省", "cityCode", "440300", "cityName", "深圳市", "districCode", "440305",
                "districName", "南山区", "address", "科技园路 1 号", "longitude", "114.0579", "latitude", "22.5431", "headPortrait", png,
                "description", "专注注塑与模具项目跟单。", "status", "2", "createDate", date(80000), "files", files));
    }

    static void dictionaries(Store st, String png, String logo) {
        Object[][] d = {
                {"SCOPE_BUSINESS", "1", "注塑加工", "2", "五金冲压", "3", "模具制造", "4", "机械加工", "5", "其他"},
                {"PROCESS_SCOPE", "1", "注塑", "2", "冲压", "3", "CNC", "4", "焊接"},
                {"DEMAND_TYPE", "1", "打样", "2", "批量生产"},
                {"UNIT", "TAO", "套", "JIAN", "件", "GE", "个", "KG", "千克"},
                {"MEMBER_LEVEL", "1", "普通合伙人", "2", "银牌合伙人", "3", "金牌合伙人"},
                {"COMPLAINT_TYPE", "1", "服务态度", "2", "产品质量", "3", "交付延期"},
                {"COMPLAINT_STATUS", "1", "待处理", "2", "已处理"},
                {"HOME_DYNAMIC_CONF", "5", logo, "9", "新用户首单免服务费", "10", "邀请好友得积分", "11", "金牌合伙人专享订单", "12", "平台 7x24 小时客服",
                        "20", png, "21", png, "23", logo},
                {"PROJECT_MANAGE_CATEGORY", "1", "合同文件", "2", "技术图纸", "3", "报价文件", "4", "生产计划", "5", "质检报告", "6", "物流信息",
                        "7", "验收文件", "8", "其他文件", "9", "发票信息", "10", "支付信息", "11", "结算文件"},
                {"TAX_RATE_TYPE", "1", "3%", "2", "6%", "3", "13%"},
                {"MEMBER_TYPE", "1", "平台", "2", "合伙人", "3", "生产工厂", "4", "客户"},
                {"SERVICE_MOBILE", "1", "400-800-8888"}};
        for (Object[] type : d)
            for (int i = 1; i < type.length; i += 2) dic(st, (String) type[0], (String) type[i], (String) type[i + 1], null);
        dic(st, "SERVICEGUIDEDETAILTYPE", "7", "用户服务协议", "3");
        dic(st, "SERVICEGUIDEDETAILTYPE", "1", "常见问题", "1");
        dic(st, "SERVICEGUIDEDETAILTYPE", "11", "账号问题", "1");
    }

    static void dic(Store st, String type, String key, String value, String extend) {
        st.dics.add(obj("id", st.id("DIC"), "dataType", type, "dataKey", key, "dataValue", value, "extend", extend, "enabled", true,
                "isPublic", true, "descript", value, "createDate", date(100000)));
    }

    static void guides(Store st) {
        String[][] g = {{"3", "7", "用户服务协议", "<h3>用户服务协议</h3><p>注册即表示您同意遵守平台规则，妥善保管账号与密码。</p>"},
                {"1", "1", "如何接单？", "在“待接单”列表或首页地图点击“接单”，等待生产工厂确认后开始生产。"},
                {"1", "1", "如何查看生产进度？", "在订单列表点击完成度，可查看工厂每日上报的进度。"},
                {"1", "1", "如何申请退单？", "在订单详情页点击“申请退单”并填写原因，其他各方同意后订单退单。"},
                {"1", "11", "忘记密码怎么办？", "在登录页点击“忘记密码”，通过手机验证码重置。"},
                {"1", "11", "如何修改头像和昵称？", "在个人中心点击头像进入个人资料修改。"}};
        int minutes = 200000;
        for (String[] x : g)
            st.guides.add(obj("id", st.id("G"), "serviceGuideType", x[0], "serviceGuideDetailType", x[1], "title", x[2], "content", x[3],
                    "status", "1", "sort", "1", "createDate", date(minutes -= 100)));
    }

    static void areas(Store st) {
        JsonObject cn = area("CN", "中国", "0", "1");
        String[][] tree = {{"110000", "北京市", "110100", "北京市", "110105", "朝阳区", "110108", "海淀区"},
                {"440000", "广东省", "440300", "深圳市", "440305", "南山区", "440306", "宝安区"},
                {"440000", "广东省", "440100", "广州市", "440106", "天河区", "440111", "白云区"}};
        JsonObject province = null;
        for (String[] t : tree) {
            if (province == null || !t[0].equals(s(province, "areaCode"))) {
                province = area(t[0], t[1], "CN", "2");
                cn.getAsJsonArray("children").add(province);
            }
            JsonObject city = area(t[2], t[3], t[0], "3");
            province.getAsJsonArray("children").add(city);
            for (int i = 4; i < t.length; i += 2) city.getAsJsonArray("children").add(area(t[i], t[i + 1], t[2], "4"));
        }
        st.areas.add(cn);
    }

    static JsonObject area(String code, String name, String parent, String level) {
        return obj("id", code, "areaCode", code, "areaName", name, "parentAreaCode", parent, "level", level, "memonic", "",
                "children", new JsonArray());
    }

    /** Orders of partner P001, one or two per status, each brought there by the run-time moves. */
    static void orders(Store st, String png) {
        Object[][] o = {
                // name, status, extra, minutes ago, customer, factory, quantity, unit
                {"机箱面板打样", 1, "", 3000, "C001", "F001", "20", "JIAN"},
                {"塑料卡扣", 2, "", 2800, "C002", "F001", "5000", "GE"},
                {"智能音箱外壳", 3, "1", 10, "C001", "F001", "1000", "TAO"},
                {"遥控器后盖", 3, "3", 2500, "C002", "F001", "800", "JIAN"},
                {"电源盒注塑件", 4, "", 2400, "C001", "F001", "2000", "JIAN"},
                {"散热片冲压", 5, "", 2300, "C002", "F002", "3000", "GE"},
                {"仪表支架", 6, "", 2200, "C001", "F002", "500", "TAO"},
                {"连接器外壳", 7, "", 2100, "C001", "F001", "1500", "GE"},
                {"LED 灯罩", 8, "", 2000, "C002", "F001", "1200", "GE"},
                {"按键帽", 21, "", 1900, "C001", "F001", "300", "GE"},
                {"电机端盖", 22, "", 1800, "C002", "F003", "400", "JIAN"},
                {"铝合金支架", 23, "3", 1700, "C001", "F003", "600", "JIAN"},
                {"传感器底座", 23, "2", 1600, "C002", "F001", "700", "JIAN"},
                {"风扇叶片", 24, "", 1500, "C001", "F002", "900", "GE"}};
        JsonObject partner = st.userBy("13800000001");
        int n = 0;
        for (Object[] x : o) {
            String id = "O" + (100 + ++n);
            int status = (Integer) x[1];
            String customer = (String) x[4], provider = (String) x[5];
            JsonObject c = st.member(customer);
            JsonObject ord = obj("id", id, "code", "DD2024" + (100 + n), "name", x[0], "quantity", x[6], "unitCode", x[7],
                    "deliveryTime", date(-30 * 1440), "deliveryAddress", s(c, "address"), "latitude", s(c, "latitude"), "longitude", s(c, "longitude"),
                    "businessScope", n % 5 == 0 ? "5" : "1", "demandScope", "2", "description", x[0] + "，按图纸要求生产，表面无毛刺。",
                    "orderStatus", 1, "retreatStatus", 0, "progress", "0", "customerId", customer, "providerId", provider, "partnerId", "P001",
                    "contactsName", s(c, "name"), "contactsMobile", s(c, "contactsMobile"), "outOrderCode", "WB" + (5000 + n), "tipPrice", "200.00",
                    "mouldPrice", "0.00", "productPrice", "0.00", "totalPrice", "0.00", "imagePath", png, "mainFilePath", png,
                    "createUserName", s(c, "name"), "createDate", date((Integer) x[3]), "operationVOList", new JsonArray());
            ord.add("fileDetailList", st.files(Store.parse("[{\"fileName\":\"图纸-" + n + ".pdf\",\"fileUrl\":\""
                    + st.storeFile("图纸-" + n + ".pdf", ("%PDF-1.4 drawing " + n).getBytes()) + "\",\"fileSize\":\"18\"}]")));
            st.orders.add(ord);
            st.move(ord, 1, s(c, "name"), "客户已提交需求，等待报价");
            ord.getAsJsonArray("operationVOList").get(0).getAsJsonObject().addProperty("createDate", s(ord, "createDate"));
            JsonObject factory = st.users.stream().filter(Store.is("typeCode", provider)).findFirst().get();
            advance(st, ord, status, (String) x[2], partner, factory);
        }
    }

    static void advance(Store st, JsonObject o, int status, String extra, JsonObject partner, JsonObject factory) {
        String id = s(o, "id");
        if (status == 1) return;
        st.quote(id, "3000", "2.5");
        if (status == 2) return;
        if (status == 24) {
            st.timeout(id);
            return;
        }
        st.customerOrder(id, null);
        if (status == 21) st.move(o, 21, "深圳智造", "订单已取消");
        if (status == 3 || status == 21) {
            if ("3".equals(extra)) o.addProperty("receiveState", "3");
            return;
        }
        o.addProperty("receiveState", "3");
        st.factoryAccept(id);
        st.reportProgress(id, 20, "开模完成，试产 20%");
        st.reportProgress(id, 25, "量产中");
        doc(st, o, "1", factory, null, "1,2,4");
        doc(st, o, "2", partner, null, "3,4");
        if (status == 4) return;
        if (status == 23 || status == 22) {
            st.requestRefund(id, "22".equals(String.valueOf(status)) ? "2" : extra, status == 22 ? "客户需求取消" : "材料涨价无法继续生产");
            if (status == 22) {
                st.refundDecision(id, "3", true);
                st.refundDecision(id, "4", true);
            }
            return;
        }
        st.inspectionPassed(id);
        st.reportProgress(id, 35, "完成 80%");
        String first = st.deliver(id, String.valueOf((long) Store.num(s(o, "quantity")) / 2), "第一批");
        if (status == 5) return;
        st.reportProgress(id, 20, "全部完成");
        st.inspectDelivery(id, first, true);
        st.inspectDelivery(id, st.deliver(id, String.valueOf((long) Store.num(s(o, "quantity")) / 2), "第二批"), true);
        doc(st, o, "10", factory, String.valueOf(Store.num(s(o, "totalPrice")) / 2), "2");
        doc(st, o, "9", factory, String.valueOf(Store.num(s(o, "totalPrice")) / 2), "2").addProperty("taxType", "3");
        if (status == 6) return;
        st.move(o, 7, "张合伙", "已确认收付，订单待结单");
        if (status == 8) st.statement(id);
    }

    static JsonObject doc(Store st, JsonObject o, String type, JsonObject author, String amount, String scope) {
        JsonObject d = st.newDoc(o, type, author);
        d.addProperty("title", s(o, "name") + " 文件");
        d.addProperty("description", "请查收");
        Store.put(d, "amount", amount);
        String name = s(o, "name") + "-" + type + ".pdf";
        d.getAsJsonArray("detailVOList").add(st.detail(d, name, st.storeFile(name, ("%PDF-1.4 " + name).getBytes()), "20", scope, author));
        return d;
    }
}
