/*
 * Holds one battery reading as three plain integers: scale, level and charging state. The setters
 * and the three-argument constructor store any value unchecked, and toString prints all three for
 * logging.
 */
package pl.zenteno.android.model;

public class BatteryStatus {
    /**
     * -1 is what a field keeps when it is built with the no-argument constructor and never set.
     */
    private int scale = -1;
    private int level = -1;
    private int charging = -1;

    public int getCharging() {
        return this.charging;
    }

    public int getLevel() {
        return this.level;
    }

    public int getScale() {
        return this.scale;
    }

    public void setCharging(int charging) {
        this.charging = charging;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String toString() {
        return "BatteryStatus{scale=" + this.scale + ", level=" + this.level + ", charging=" + this.charging + '}';
    }

    public BatteryStatus(int scale, int level, int charging) {
        this.scale = scale;
        this.level = level;
        this.charging = charging;
    }

    public BatteryStatus() {
    }
}
