/*
 * Builds a report message whose ReportData payload holds a session id, a sequence number, event
 * and tag lists, a source, a route and two flags, and embeds a DeviceInfo and a UserInfo. The
 * constructor fixes the type and creates ReportData. ReportData's field initializers then create
 * the two nested objects. A fresh message can therefore have its device and user fields set
 * directly. Strings and lists start null, ints start at 0 and booleans at false.
 */
package messages;

import java.util.List;
import protocol.Message;
import serialization.JsonField;
import strings.StringDecoder;

public class ReportMessage extends Message<ReportMessage.ReportData> {

    public ReportMessage() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new ReportData();
    }

    /**
     * ReportData
     */
    public static class ReportData {

        /**
         * 会话ID
         */
        @JsonField("")
        public String sessionId;

        /**
         * 序列号
         */
        @JsonField("")
        public int sequence;

        /**
         * 事件
         */
        @JsonField("")
        public List<String> events;

        /**
         * 标签
         */
        @JsonField("")
        public List<String> tags;

        /**
         * 来源
         */
        @JsonField("")
        public String source;

        /**
         * 路由
         */
        @JsonField("")
        public int route;

        /**
         * 已启用
         */
        @JsonField("")
        public boolean enabled;

        /**
         * 调试
         */
        @JsonField("")
        public boolean debug;

        /**
         * Unlike the list and string fields, this is created eagerly, so deviceInfo is non-null on
         * every new ReportData.
         */
        @JsonField("")
        public DeviceInfo deviceInfo = new DeviceInfo();

        /**
         * 用户信息
         */
        @JsonField("")
        public UserInfo userInfo = new UserInfo();
    }

    /**
     * UserInfo
     */
    public static class UserInfo {

        /**
         * 品牌
         */
        @JsonField("")
        public String brand;

        /**
         * 型号
         */
        @JsonField("")
        public String model;

        /**
         * deviceId is separate from DeviceInfo.id, and nothing here links their values; brand
         * likewise sits beside DeviceInfo.manufacturer.
         */
        @JsonField("")
        public String deviceId;

        /**
         * 系统版本
         */
        @JsonField("")
        public String osVersion;

        /**
         * 宽度
         */
        @JsonField("")
        public int screenWidth;

        /**
         * 用户ID
         */
        @JsonField("")
        public String uid;
    }

    /**
     * DeviceInfo
     */
    public static class DeviceInfo {

        /**
         * Left null until set; no constructor here fills any DeviceInfo field.
         */
        @JsonField("")
        public String id;

        /**
         * 平台
         */
        @JsonField("")
        public int platform;

        /**
         * 运营商
         */
        @JsonField("")
        public String carrier;

        /**
         * 电池
         */
        @JsonField("")
        public int batteryLevel;

        /**
         * 语言国家
         */
        @JsonField("")
        public String locale;

        /**
         * 地区名称
         */
        @JsonField("")
        public String timeZone;

        /**
         * 国家
         */
        @JsonField("")
        public String country;

        /**
         * 语言
         */
        @JsonField("")
        public String language;

        /**
         * 区域
         */
        @JsonField("")
        public String region;

        /**
         * buildId is a String while apiLevel below is an int, so the two version values have
         * different types.
         */
        @JsonField("")
        public String buildId;

        /**
         * 版本
         */
        @JsonField("")
        public int apiLevel;

        /**
         * 品牌
         */
        @JsonField("")
        public String manufacturer;

        /**
         * dpi defaults to 0 when unset, which cannot be told apart from a reported value of 0.
         */
        @JsonField("")
        public int dpi;

        /**
         * 网络
         */
        @JsonField("")
        public String network;
    }
}
