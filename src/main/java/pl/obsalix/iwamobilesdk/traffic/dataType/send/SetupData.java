/*
 * Holds SetupParams supplied after construction; the field is transient, so Gson skips it.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

public abstract class SetupData {

    transient SetupParams setupParams;

    public void setSetupParams(SetupParams setupParams) {

        this.setupParams = setupParams;
    }
}
