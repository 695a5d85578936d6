/*
 * Gson adapters that write each XLinkRestfulEnum constant as its value() and read it back.
 * ValueAdapter holds all the logic and takes the enum class it serves, and each nested subclass
 * fixes one enum class behind a public no-argument constructor. Writing turns a Number value into
 * a JSON number and anything else into a string. Reading matches the text against each constant's
 * value and then its name.
 */
package cn.aldevia.restful.json;

import cn.aldevia.restful.XLinkRestfulEnum;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapters writing each XLinkRestfulEnum constant as its value, and reading it back.
 */
public class ApplicationEnumJsonAdapter {

    /**
     * The bound requires an enum, so its constants can be listed, and Valued, so each constant has
     * a value() to write and match.
     */
    public static class ValueAdapter<E extends Enum<E> & XLinkRestfulEnum.Valued> implements JsonSerializer<E>, JsonDeserializer<E> {
        private final Class<E> type;

        /**
         * The class is passed in because the type parameter is erased at runtime, and deserialize
         * needs the class to list the constants.
         */
        ValueAdapter(Class<E> type) {
            this.type = type;
        }

        @Override
        public JsonElement serialize(E src, Type typeOfSrc, JsonSerializationContext context) {
            // A null constant becomes JSON null rather than a string.
            if (src == null) {
                return JsonNull.INSTANCE;
            }
            Object v = src.value();
            // For example, a value() of Integer 2 is written as 2, and a value() of "on" is
            // written as "on".
            return v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v));
        }

        @Override
        public E deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Expects a JSON primitive; a number is read as its text, so 2 becomes "2".
            String text = json.getAsString();
            for (E e : type.getEnumConstants()) {
                // Constants are tried in declaration order and the first match wins. The value's
                // text must match exactly, and the name matches without regard to case, so a
                // constant ON whose value is 2 is found from 2, "2", "ON" or "on".
                if (String.valueOf(e.value()).equals(text) || e.name().equalsIgnoreCase(text)) {
                    return e;
                }
            }
            // Text that matches no constant gives null instead of an error, so the field is left
            // null.
            return null;
        }
    }

    public static class DeviceAuthorityAdapter extends ValueAdapter<XLinkRestfulEnum.DeviceAuthority> {
        /**
         * Public and without arguments, unlike ValueAdapter's package-private constructor, so code
         * outside this package can create the adapter.
         */
        public DeviceAuthorityAdapter() {
            super(XLinkRestfulEnum.DeviceAuthority.class);
        }
    }

    /**
     * Covers XLinkRestfulEnum.Sort only; CommonQuery.Order is a separate enum, written by
     * CommonQueryJsonAdapter.OrderAdapter.
     */
    public static class SortAdapter extends ValueAdapter<XLinkRestfulEnum.Sort> {
        public SortAdapter() {
            super(XLinkRestfulEnum.Sort.class);
        }
    }

    /**
     * Reads UserSource from a value or from a name in any case, and writes only the value.
     */
    public static class UserSourceAdapter extends ValueAdapter<XLinkRestfulEnum.UserSource> {
        public UserSourceAdapter() {
            super(XLinkRestfulEnum.UserSource.class);
        }
    }

    /**
     * As with every subclass here, a UserStatus text that matches no constant reads as null.
     */
    public static class UserStatusAdapter extends ValueAdapter<XLinkRestfulEnum.UserStatus> {
        public UserStatusAdapter() {
            super(XLinkRestfulEnum.UserStatus.class);
        }
    }

    public static class LocalLangAdapter extends ValueAdapter<XLinkRestfulEnum.LocalLang> {
        public LocalLangAdapter() {
            super(XLinkRestfulEnum.LocalLang.class);
        }
    }

    public static class OperateSystemAdapter extends ValueAdapter<XLinkRestfulEnum.OperateSystem> {
        public OperateSystemAdapter() {
            super(XLinkRestfulEnum.OperateSystem.class);
        }
    }

    /**
     * MessageType and MessageInformType each get their own adapter, since a ValueAdapter serves
     * exactly one enum class.
     */
    public static class MessageTypeAdapter extends ValueAdapter<XLinkRestfulEnum.MessageType> {
        public MessageTypeAdapter() {
            super(XLinkRestfulEnum.MessageType.class);
        }
    }

    public static class MessageInformTypeAdapter extends ValueAdapter<XLinkRestfulEnum.MessageInformType> {
        public MessageInformTypeAdapter() {
            super(XLinkRestfulEnum.MessageInformType.class);
        }
    }

    public static class ShareModeAdapter extends ValueAdapter<XLinkRestfulEnum.ShareMode> {
        public ShareModeAdapter() {
            super(XLinkRestfulEnum.ShareMode.class);
        }
    }

    public static class ShareStatusAdapter extends ValueAdapter<XLinkRestfulEnum.ShareStatus> {
        public ShareStatusAdapter() {
            super(XLinkRestfulEnum.ShareStatus.class);
        }
    }

    public static class DeviceSubscribeRoleAdapter extends ValueAdapter<XLinkRestfulEnum.DeviceSubscribeRole> {
        public DeviceSubscribeRoleAdapter() {
            super(XLinkRestfulEnum.DeviceSubscribeRole.class);
        }
    }

    public static class SubscribeSourceAdapter extends ValueAdapter<XLinkRestfulEnum.SubscribeSource> {
        public SubscribeSourceAdapter() {
            super(XLinkRestfulEnum.SubscribeSource.class);
        }
    }

    public static class DataPointTypeAdapter extends ValueAdapter<XLinkRestfulEnum.DataPointType> {
        public DataPointTypeAdapter() {
            super(XLinkRestfulEnum.DataPointType.class);
        }
    }

    /**
     * Each read scans all CreatorType constants, so the cost grows with the number of constants.
     */
    public static class CreatorTypeAdapter extends ValueAdapter<XLinkRestfulEnum.CreatorType> {
        public CreatorTypeAdapter() {
            super(XLinkRestfulEnum.CreatorType.class);
        }
    }

    public static class DataPointSourceAdapter extends ValueAdapter<XLinkRestfulEnum.DataPointSource> {
        public DataPointSourceAdapter() {
            super(XLinkRestfulEnum.DataPointSource.class);
        }
    }

    /**
     * Serves XLinkRestfulEnum.OwnerType.
     */
    public static class OwerTypeAdapter extends ValueAdapter<XLinkRestfulEnum.OwnerType> {
        public OwerTypeAdapter() {
            super(XLinkRestfulEnum.OwnerType.class);
        }
    }

    public static class NotifyTypeAdapter extends ValueAdapter<XLinkRestfulEnum.NotifyType> {
        public NotifyTypeAdapter() {
            super(XLinkRestfulEnum.NotifyType.class);
        }
    }

    public static class BroadcastMessageTypeAdapter extends ValueAdapter<XLinkRestfulEnum.BroadcastMessageType> {
        public BroadcastMessageTypeAdapter() {
            super(XLinkRestfulEnum.BroadcastMessageType.class);
        }
    }

    public static class BroadcastActionTypeAdapter extends ValueAdapter<XLinkRestfulEnum.BroadcastActionType> {
        public BroadcastActionTypeAdapter() {
            super(XLinkRestfulEnum.BroadcastActionType.class);
        }
    }

    /**
     * A value that is a string is written quoted, even if it looks like a number.
     */
    public static class OauthVersionAdapter extends ValueAdapter<XLinkRestfulEnum.OauthVersion> {
        public OauthVersionAdapter() {
            super(XLinkRestfulEnum.OauthVersion.class);
        }
    }

    public static class HomeTypeAdapter extends ValueAdapter<XLinkRestfulEnum.HomeType> {
        public HomeTypeAdapter() {
            super(XLinkRestfulEnum.HomeType.class);
        }
    }

    public static class HomeUserTypeAdapter extends ValueAdapter<XLinkRestfulEnum.HomeUserType> {
        public HomeUserTypeAdapter() {
            super(XLinkRestfulEnum.HomeUserType.class);
        }
    }

    /**
     * Name matching ignores case, so lowercase constant names from the server still resolve.
     */
    public static class InvitationStatusAdapter extends ValueAdapter<XLinkRestfulEnum.InvitationStatus> {
        public InvitationStatusAdapter() {
            super(XLinkRestfulEnum.InvitationStatus.class);
        }
    }

    public static class InboxMessageTypeAdapter extends ValueAdapter<XLinkRestfulEnum.InboxMessageType> {
        public InboxMessageTypeAdapter() {
            super(XLinkRestfulEnum.InboxMessageType.class);
        }
    }

    public static class MessageCreatorTypeAdapter extends ValueAdapter<XLinkRestfulEnum.MessageCreatorType> {
        public MessageCreatorTypeAdapter() {
            super(XLinkRestfulEnum.MessageCreatorType.class);
        }
    }

    public static class InvitationTypeAdapter extends ValueAdapter<XLinkRestfulEnum.InvitationType> {
        public InvitationTypeAdapter() {
            super(XLinkRestfulEnum.InvitationType.class);
        }
    }

    public static class PluginRoleAdapter extends ValueAdapter<XLinkRestfulEnum.PluginRole> {
        public PluginRoleAdapter() {
            super(XLinkRestfulEnum.PluginRole.class);
        }
    }

    /**
     * StatisticFineness and the following StatisticMode use the same lookup, value first and then
     * name.
     */
    public static class StatisticFinenessAdapter extends ValueAdapter<XLinkRestfulEnum.StatisticFineness> {
        public StatisticFinenessAdapter() {
            super(XLinkRestfulEnum.StatisticFineness.class);
        }
    }

    public static class StatisticModeAdapter extends ValueAdapter<XLinkRestfulEnum.StatisticMode> {
        public StatisticModeAdapter() {
            super(XLinkRestfulEnum.StatisticMode.class);
        }
    }

    /**
     * Push open and notify types are written as value(), so a renamed constant still writes the
     * same JSON as long as its value is kept.
     */
    public static class PushMessageOpenTypeAdapter extends ValueAdapter<XLinkRestfulEnum.PushMessageOpenType> {
        public PushMessageOpenTypeAdapter() {
            super(XLinkRestfulEnum.PushMessageOpenType.class);
        }
    }

    public static class PushMessageNotifyTypeAdapter extends ValueAdapter<XLinkRestfulEnum.PushMessageNotifyType> {
        public PushMessageNotifyTypeAdapter() {
            super(XLinkRestfulEnum.PushMessageNotifyType.class);
        }
    }

    /**
     * Serves XLinkRestfulEnum.ReadStatus.
     */
    public static class MsgReadStatusAdapter extends ValueAdapter<XLinkRestfulEnum.ReadStatus> {
        public MsgReadStatusAdapter() {
            super(XLinkRestfulEnum.ReadStatus.class);
        }
    }

    /**
     * Covers the Logic type held by CommonQuery.E3Query; when this adapter is registered, a
     * query's logic is written as its value().
     */
    public static class LogicAdapter extends ValueAdapter<XLinkRestfulEnum.Logic> {
        public LogicAdapter() {
            super(XLinkRestfulEnum.Logic.class);
        }
    }

}
