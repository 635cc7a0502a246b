package core;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

/**
 * Material's corner families (com.google.android.material.shape.CornerFamily) and their
 * treatments.
 */
public final class CornerFamily {

    private CornerFamily() {
    }

    /** The treatment of a family: CornerFamily.CUT cuts the corner, any other rounds it. */
    public static CornerTreatment createCornerTreatment(int family) {
        // Any value other than CUT, including an unknown one, gives rounded corners.
        return family == com.google.android.material.shape.CornerFamily.CUT ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }
}
