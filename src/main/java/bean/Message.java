package bean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the XiaoAppNativeBridge protocol, in either direction. A call carries action,
 * data and (when it wants an answer) callbackId; an answer carries responseId (the callbackId it
 * answers) and responseData. data and responseData travel as JSON objects and are handed to
 * handlers as JSON text.
 */
public class Message {
    @SerializedName("callbackId")
    private String callbackId;
    @SerializedName("responseId")
    private String responseId;
    @SerializedName("responseData")
    private JsonElement responseData;
    @SerializedName("data")
    private JsonElement data;
    @SerializedName("action")
    private String action;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    /**
     * The answer's data as JSON text, or null when there is none.
     */
    public String getResponseData() {
        return responseData == null || responseData.isJsonNull() ? null : responseData.toString();
    }

    public void setResponseData(MessageData responseData) {
        this.responseData = responseData == null ? null : new Gson().toJsonTree(responseData);
    }

    /**
     * The call's data as JSON text, or null when there is none.
     */
    public String getData() {
        return data == null || data.isJsonNull() ? null : data.toString();
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Reads what the page posted: a JSON array of messages or a single message object.
     */
    public static List<Message> toArrayList(String json) {
        List<Message> list = new ArrayList<>();
        JsonElement element = JsonParser.parseString(json);
        Gson gson = new Gson();
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                list.add(gson.fromJson(item, Message.class));
            }
        } else if (element.isJsonObject()) {
            list.add(gson.fromJson(element, Message.class));
        }
        return list;
    }
}
