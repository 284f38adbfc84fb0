/*
 * Maps layout resource ids to the binding classes for those layouts, and maps view tags and
 * property ids back to layout ids and names. getDataBinder takes a layout id and turns it into a
 * local index from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag string then picks the
 * binding class; only alt_main_activity has several tagged variants. getLayoutId does the reverse
 * lookup from tag to layout id, and convertBrIdToString turns a BR number into its property name.
 * Both lookups read static tables filled in by the nested holder classes. collectDependencies
 * hands back the base adapters mapper, so it can be consulted as well.
 */
package online.calsarex.client.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import online.calsarex.client.android.databinding.AltMainActivityBindingImpl;
import online.calsarex.client.android.databinding.AltMainActivityBindingLandImpl;
import online.calsarex.client.android.databinding.AltMainActivityBindingTelevisionImpl;
import online.calsarex.client.android.databinding.FragEmailConfirmBindingImpl;
import online.calsarex.client.android.databinding.FragEmailSubmitBindingImpl;
import online.calsarex.client.android.databinding.FragEmailSuccessBindingImpl;
import online.calsarex.client.android.databinding.FragUpdateRequiredBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. A result of
     * 0 then means "not a layout handled here".
     */
    private static final int LAYOUT_ALTMAINACTIVITY = 1;
    private static final int LAYOUT_FRAGEMAILCONFIRM = 2;
    private static final int LAYOUT_FRAGEMAILSUBMIT = 3;
    private static final int LAYOUT_FRAGEMAILSUCCESS = 4;
    private static final int LAYOUT_FRAGUPDATEREQUIRED = 5;
    /**
     * Sized for the five layouts registered in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alt_main_activity, LAYOUT_ALTMAINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_email_confirm, LAYOUT_FRAGEMAILCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_email_submit, LAYOUT_FRAGEMAILSUBMIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_email_success, LAYOUT_FRAGEMAILSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_update_required, LAYOUT_FRAGUPDATEREQUIRED);
    }

    public DataBinderMapperImpl() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.frag_email_submit yields 3. Any layout id not put into the table
        // yields 0 and falls through to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag records which resource folder variant inflated the view. Without it, the
            // variants of alt_main_activity could not be told apart.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // The case numbers are the LAYOUT_ constants above, written out as literals, so the
            // two must stay in step.
            switch (localizedLayoutId) {
                case 1:
                    // Tags are checked in a fixed order: landscape first, then the default folder.
                    // Any other tag must be the television one, or an IllegalArgumentException is
                    // thrown. Example: tag "layout/alt_main_activity_0" fails the first test and
                    // passes the second, giving AltMainActivityBindingImpl.
                    if ("layout-land/alt_main_activity_0".equals(tag)) {
                        return new AltMainActivityBindingLandImpl(component, view);
                    }

                    if ("layout/alt_main_activity_0".equals(tag)) {
                        return new AltMainActivityBindingImpl(component, view);
                    }

                    if (!"layout-television/alt_main_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for alt_main_activity is invalid. Received: " + tag);
                    }

                    return new AltMainActivityBindingTelevisionImpl(component, view);
                // Each of the remaining layouts has exactly one accepted tag; any other tag value
                // throws with the received tag in the message.
                case 2:
                    if (!"layout/frag_email_confirm_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for frag_email_confirm is invalid. Received: " + tag);
                    }

                    return new FragEmailConfirmBindingImpl(component, view);
                case 3:
                    if (!"layout/frag_email_submit_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for frag_email_submit is invalid. Received: " + tag);
                    }

                    return new FragEmailSubmitBindingImpl(component, view);
                case 4:
                    if (!"layout/frag_email_success_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for frag_email_success is invalid. Received: " + tag);
                    }

                    return new FragEmailSuccessBindingImpl(component, view);
                case 5:
                    if (!"layout/frag_update_required_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for frag_update_required is invalid. Received: " + tag);
                    }

                    return new FragUpdateRequiredBindingImpl(component, view);
            }
        }

        // Reached only when the layout id is not one of the five registered here.
        return null;
    }

    /**
     * Multi-view form: returns null on every path. A null or empty array returns at once. For a
     * registered layout id, the first view must still carry a tag, or a RuntimeException is
     * thrown.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        if (view != null && view.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = view[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * A null tag and an unknown tag both give 0. The three alt_main_activity tags all resolve to
     * the same R.layout.alt_main_activity id.
     */
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
            // Unboxes the stored Integer only after the null check, so a missing key cannot cause
            // a NullPointerException here.
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    /**
     * Example: 7 gives "email". An id outside 0 to 35 has no entry, and SparseArray.get then
     * returns null.
     */
    public String convertBrIdToString(int localId) {
        String tmpVal = DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new list with a single entry each call: the base adapters mapper.
     */
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * A nested holder class, so its static table is built only when getLayoutId first reads sKeys,
     * not when the outer class loads.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys;

        static {
            // Seven tag keys: three variants of alt_main_activity plus one tag for each of the
            // four fragment layouts.
            sKeys = new HashMap(7);
            sKeys.put("layout-land/alt_main_activity_0", R.layout.alt_main_activity);
            sKeys.put("layout/alt_main_activity_0", R.layout.alt_main_activity);
            sKeys.put("layout-television/alt_main_activity_0", R.layout.alt_main_activity);
            sKeys.put("layout/frag_email_confirm_0", R.layout.frag_email_confirm);
            sKeys.put("layout/frag_email_submit_0", R.layout.frag_email_submit);
            sKeys.put("layout/frag_email_success_0", R.layout.frag_email_success);
            sKeys.put("layout/frag_update_required_0", R.layout.frag_update_required);
        }

        private InnerLayoutIdLookup() {
        }
    }

    /**
     * A holder for the reverse of BR. Key n maps to the name of the BR constant whose value is n.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 36 covers keys 0 to 35, matching the BR constants.
         */
        static final SparseArray<String> sKeys = new SparseArray(36);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "ableToExcludePrivateIps");
            sKeys.put(2, "addresses");
            sKeys.put(3, "allowedIps");
            sKeys.put(4, "code");
            sKeys.put(5, "config");
            sKeys.put(6, "dnsServers");
            sKeys.put(7, "email");
            sKeys.put(8, "endpoint");
            sKeys.put(9, "errorMessage");
            sKeys.put(10, "excludedApplications");
            sKeys.put(11, "excludingPrivateIps");
            sKeys.put(12, "includedApplications");
            sKeys.put(13, "initPacketJunkSize");
            sKeys.put(14, "initPacketMagicHeader");
            sKeys.put(15, "junkPacketCount");
            sKeys.put(16, "junkPacketMaxSize");
            sKeys.put(17, "junkPacketMinSize");
            sKeys.put(18, "lastUsedTunnel");
            sKeys.put(19, "listenPort");
            sKeys.put(20, "loading");
            sKeys.put(21, "loginData");
            sKeys.put(22, "mtu");
            sKeys.put(23, "name");
            sKeys.put(24, "persistentKeepalive");
            sKeys.put(25, "preSharedKey");
            sKeys.put(26, "privateKey");
            sKeys.put(27, "publicKey");
            sKeys.put(28, "responsePacketJunkSize");
            sKeys.put(29, "responsePacketMagicHeader");
            sKeys.put(30, "state");
            sKeys.put(31, "statistics");
            sKeys.put(32, "timer");
            sKeys.put(33, "transportPacketMagicHeader");
            sKeys.put(34, "tunnel");
            sKeys.put(35, "underloadPacketMagicHeader");
        }

        private InnerBrLookup() {
        }
    }
}
