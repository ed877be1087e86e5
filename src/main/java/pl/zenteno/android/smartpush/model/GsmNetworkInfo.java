package pl.zenteno.android.smartpush.model;

public class GsmNetworkInfo {

    /**
     * -1 and the empty strings mean "not read yet", so a caller can tell a missing value from a
     * real one. Setters take any value, null included, and never reset these defaults.
     */
    private int btsCellid = -1;
    private int btsLac = -1;
    private String mnc = "";
    private String mcc = "";
    private String simOperator = "";
    private String operatorName = "";

    public int getBtsCellid() {
        return btsCellid;
    }

    public int getBtsLac() {
        return btsLac;
    }

    public String getMcc() {
        return this.mcc;
    }

    public String getMnc() {
        return this.mnc;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public String getSimOperator() {
        return this.simOperator;
    }

    public void setBtsCellid(int btsCellid) {
        this.btsCellid = btsCellid;
    }

    public void setBtsLac(int btsLac) {
        this.btsLac = btsLac;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }
}
