/*
 * Builds the LOAD message, which describes the app with its identifiers, version and installed-app
 * list, plus user and device info strings. Those two strings are unknown at construction.
 * setSetupParams fills them by passing the SetupParams to both query objects and storing what each
 * one builds. The query objects are transient, so Gson leaves them out of the JSON. Like PageData,
 * this message expects an acknowledgement.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class LoadData extends SetupData implements Data {

    @SerializedName("Msg_Type")
    @Expose
    private final String msgType;

    @SerializedName("App_ID")
    @Expose
    private final String appId;

    @SerializedName("App_Name")
    @Expose
    private final String appName;

    @SerializedName("App_Type")
    @Expose
    private final int appType;

    @SerializedName("App_Version")
    @Expose
    private final String appVersion;

    @SerializedName("App_List")
    @Expose
    private final String installedApps;

    @SerializedName("User_Info")
    @Expose
    private String userInfo;

    @SerializedName("Device_Info")
    @Expose
    private String deviceInfo;

    @SerializedName("Ver_Lib")
    @Expose
    private final String libVersion;

    @SerializedName("Timestamp")
    @Expose
    private final long timestamp;

    private transient LoadUserQuery loadUserQuery;
    private transient LoadDeviceQuery loadDeviceQuery;

    public LoadData(
        String appId,
        String appName,
        String appVersion,
        String installedApps,
        LoadUserQuery loadUserQuery,
        LoadDeviceQuery loadDeviceQuery) {

        this.msgType = getType().name();
        this.appId = appId;
        this.appName = appName;
        // App_Type is the same fixed value for every instance.
        this.appType = 3;
        this.appVersion = appVersion;
        this.installedApps = installedApps;

        this.timestamp = System.currentTimeMillis() / 1000L;
        this.libVersion = "1.3.5";

        this.loadUserQuery = loadUserQuery;
        this.loadDeviceQuery = loadDeviceQuery;
    }

    @Override
    public Type getType() {

        return Type.LOAD;
    }

    @Override
    public boolean hasAckResponse() {

        return true;
    }

    @Override
    public void setSetupParams(SetupParams setupParams) {

        // setupParams must be non-null, because LoadUserQuery.build dereferences it. Both query
        // objects must be non-null too. Each query receives the params before its build runs, and
        // User_Info and Device_Info stay null until this method is called.
        super.setSetupParams(setupParams);
        loadDeviceQuery.setSetupParams(setupParams);
        deviceInfo = loadDeviceQuery.build();
        loadUserQuery.setSetupParams(setupParams);
        userInfo = loadUserQuery.build();
    }
}
