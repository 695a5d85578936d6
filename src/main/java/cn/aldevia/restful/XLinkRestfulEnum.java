/*
 * Enum types for the platform's coded fields, all implementing Valued. Each constant keeps its
 * wire value in a private final field, and value() returns it as Object: a String for some types
 * and a boxed Integer for the others. Ordinals and wire values are separate. Constants can be
 * reordered in source without changing what is sent, but anything that stores or compares ordinals
 * would then change meaning.
 */
package cn.aldevia.restful;

/**
 * The IoT platform's enumerated fields; each constant carries the value sent in JSON
 * (json.ApplicationEnumJsonAdapter writes and reads it).
 */
public class XLinkRestfulEnum {

    public interface Valued {
        /**
         * The return type is Object, so callers must check the runtime type. An int code comes
         * back as an Integer, which is equal neither to Long 1 nor to the String "1".
         */
        Object value();
    }

    /**
     * Here the values match the constant names, so name() and value() agree, unlike most of the
     * types below.
     */
    public enum DeviceAuthority implements Valued {
        R("R"), W("W"), RW("RW");

        /**
         * Each constant's value is fixed when the enum is initialized and never changes.
         */
        private final String value;

        DeviceAuthority(String value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * The values are lower case. Sort.ASC.name() is "ASC" but its value is "asc", so sending
     * name() instead of value() changes the text.
     */
    public enum Sort implements Valued {
        ASC("asc"), DESC("desc");

        private final String value;

        Sort(String value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * The codes jump from 6 to 10: OTHER has ordinal 6 but value 10, so ordinal and value cannot
     * stand in for each other.
     */
    public enum UserSource implements Valued {
        WEB(1), ANDROID(2), IOS(3), WECHAT(4), QQ(5), WEIBO(6), OTHER(10);

        private final int value;

        UserSource(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum UserStatus implements Valued {
        NORMAL(1), DISABLE(2);

        private final int value;

        UserStatus(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * The values are hyphenated lower-case tags; ZH_CN sends "zh-cn".
     */
    public enum LocalLang implements Valued {
        ZH_CN("zh-cn"), ZH_TW("zh-tw"), EN_US("en-us");

        private final String value;

        LocalLang(String value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * The same names as in UserSource carry different numbers here: ANDROID is 1, not 2. Constants
     * of different enums are never interchangeable by name.
     */
    public enum OperateSystem implements Valued {
        ANDROID(1), IOS(2), OTHER(3);

        private final int value;

        OperateSystem(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum MessageType implements Valued {
        NOTIFY(1), ALARM(2);

        private final int value;

        MessageType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum MessageInformType implements Valued {
        APP(1), SMS(2), EMAIL(3);

        private final int value;

        MessageInformType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * The values are the lower-cased names; QRCODE sends "qrcode".
     */
    public enum ShareMode implements Valued {
        EMAIL("email"), PHONE("phone"), QRCODE("qrcode"), ACCOUNT("account");

        private final String value;

        ShareMode(String value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * All six codes equal the ordinals, 0 to 5. This does not hold for InvitationStatus, which
     * uses the same names.
     */
    public enum ShareStatus implements Valued {
        PENDING(0), ACCEPT(1), DENY(2), OVERTIME(3), CANCEL(4), INVALID(5);

        private final int value;

        ShareStatus(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum DeviceSubscribeRole implements Valued {
        ADMIN(0), USER(1);

        private final int value;

        DeviceSubscribeRole(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * Codes start at 1: USER has ordinal 0 but value 1, while DeviceSubscribeRole.USER above is 1
     * by value too.
     */
    public enum SubscribeSource implements Valued {
        USER(1), SHARE(2), AUTHORIZE_CODE(3), QRCODE(4);

        private final int value;

        SubscribeSource(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * The codes run 1 to 9 in declaration order, one above each ordinal; UINT16 has ordinal 7 and
     * value 8.
     */
    public enum DataPointType implements Valued {
        BOOL(1), BYTE(2), INT16(3), INT32(4), FLOAT(5), STRING(6), BINARY(7), UINT16(8), UINT32(9);

        private final int value;

        DataPointType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum CreatorType implements Valued {
        CORP(1), USER(2);

        private final int value;

        CreatorType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum DataPointSource implements Valued {
        DEVICE(1), STATISTIC(2), APPLICATION(3);

        private final int value;

        DataPointSource(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * Same codes as CreatorType, CORP 1 and USER 2, but a separate type.
     */
    public enum OwnerType implements Valued {
        CORP(1), USER(2);

        private final int value;

        OwnerType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * Same names and codes as MessageType, but a separate type. A NotifyType constant never equals
     * a MessageType constant, even where value() matches.
     */
    public enum NotifyType implements Valued {
        NOTIFY(1), ALARM(2);

        private final int value;

        NotifyType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum BroadcastMessageType implements Valued {
        NOTIFY(1), ACTIVITY(2);

        private final int value;

        BroadcastMessageType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum BroadcastActionType implements Valued {
        OPEN_APP(1), OPEN_URL(2), OPEN_PAGE(3);

        private final int value;

        BroadcastActionType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * V1 and V2 send 1 and 2.
     */
    public enum OauthVersion implements Valued {
        V1(1), V2(2);

        private final int value;

        OauthVersion(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum HomeType implements Valued {
        HOME(1), OFFICE(2);

        private final int value;

        HomeType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * Codes start at 0 and are distinct within the type, so mapping a value back to a constant is
     * unambiguous.
     */
    public enum HomeUserType implements Valued {
        SUPER_ADMIN(0), ADMIN(1), USER(2), VISITOR(3);

        private final int value;

        HomeUserType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * Same names as ShareStatus, but CANCEL is 3 and OVERTIME 4, the reverse of ShareStatus's 4
     * and 3. A status must be read against the enum of its own field.
     */
    public enum InvitationStatus implements Valued {
        PENDING(0), ACCEPT(1), DENY(2), CANCEL(3), OVERTIME(4);

        private final int value;

        InvitationStatus(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum InboxMessageType implements Valued {
        NOTIFY(1), INVITATION(2);

        private final int value;

        InboxMessageType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum MessageCreatorType implements Valued {
        SYSTEM(1), USER(2);

        private final int value;

        MessageCreatorType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * HOME is 1 here and in HomeType, yet the two stay separate types.
     */
    public enum InvitationType implements Valued {
        HOME(1), ROOM(2);

        private final int value;

        InvitationType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum PluginRole implements Valued {
        ALL(0), ADMIN(1), USER(2);

        private final int value;

        PluginRole(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * The values are lower-case unit names; WEEK sends "week".
     */
    public enum StatisticFineness implements Valued {
        HOUR("hour"), DAY("day"), WEEK("week"), MONTH("month");

        private final String value;

        StatisticFineness(String value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum StatisticMode implements Valued {
        SUM("sum"), AVG("avg"), MAX("max"), MIN("min"), COUNT("count");

        private final String value;

        StatisticMode(String value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    /**
     * Same three codes as BroadcastActionType, kept as a distinct type.
     */
    public enum PushMessageOpenType implements Valued {
        OPEN_APP(1), OPEN_URL(2), OPEN_PAGE(3);

        private final int value;

        PushMessageOpenType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum PushMessageNotifyType implements Valued {
        NOTIFY(1), PASS_THROUGH(2);

        private final int value;

        PushMessageNotifyType(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

    public enum ReadStatus implements Valued {
        UN_READ(0), READ(1);

        private final int value;

        ReadStatus(int value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }

        /**
         * This is the only accessor that returns a primitive int. It equals value() without the
         * boxing; READ gives 1.
         */
        public int getStatus() {
            return value;
        }
    }

    public enum Logic implements Valued {
        /**
         * The values carry a leading dollar sign, "$and" and "$or", and are sent as written.
         */
        AND("$and"), OR("$or");

        private final String value;

        Logic(String value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }
    }

}
