// Stand-in for model.UpdateConfig from UpdateAppUtils 2.3.0 (support build; not served by Maven
// Central). Only the forced-update switch the app sets.
package model;

public class UpdateConfig {
    private boolean force;

    public boolean isForce() {
        return force;
    }

    /** A forced update cannot be dismissed: no cancel button, back does not close it. */
    public void setForce(boolean force) {
        this.force = force;
    }
}
