/*
 * Keeps the television variant of the main activity layout in step with three observable inputs:
 * an email string, login data and a tunnel wrapper. Setters and change callbacks only OR bits into
 * mDirtyFlags and request a rebind; executeBindings later copies and clears those bits, derives
 * texts, colours and visibilities, and writes them to the views. Bit 0x1 tracks email, 0x2 the
 * tunnel object itself, 0x4 login data, 0x8 the outer tunnel field, 0x10 property 30 of the tunnel
 * object and 0x20 a full refresh. Higher bits are set only inside executeBindings, to record which
 * branch a value came from. Listener slots 0 to 3 follow the same order as the cases in
 * onFieldChange.
 */
package online.calsarex.client.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import online.calsarex.client.android.R;

import org.amnezia.awg.backend.Tunnel;

public class AltMainActivityBindingTelevisionImpl extends AltMainActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are found by resource id; each id maps to the index in the
     * bindings array that the constructor reads, 11 to 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vTest, 11);
        sViewsWithIds.put(R.id.vStatus, 12);
        sViewsWithIds.put(R.id.vLogoutButton, 13);
        sViewsWithIds.put(R.id.vOpenSupportChatButton, 14);
        sViewsWithIds.put(R.id.vLoginButton, 15);
        sViewsWithIds.put(R.id.vMainToggleButton, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    @NonNull
    private final android.view.View mboundView9;

    /**
     * Collects 17 views, indices 0 to 16, into one array: tagged views by their tag, and the ids
     * listed in sViewsWithIds by lookup.
     */
    public AltMainActivityBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AltMainActivityBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable listener slots, ids 0 to 3, used by
        // updateRegistration. The array entries are passed in the superclass constructor's order,
        // so index 0 becomes vRoot and index 8 becomes indicationView.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag used to locate each tagged view once that view is stored in a field.
        this.indicationView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.vBuySubscription.setTag(null);
        this.vEmail.setTag(null);
        this.vRoot.setTag(null);
        this.vTimeLeft.setTag(null);
        // Links the root view to this binding; invalidateAll then schedules the first pass, which
        // fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x20 matches every mask tested in
                // executeBindings (0x21, 0x24, 0x3a, 0x2a), so all views are rewritten. It also
                // replaces the all-ones start value of mDirtyFlags, which is otherwise read and
                // written only while holding this object's lock.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so an input that has been set but not yet applied by
            // executeBindings reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 7, 21 and 34 are the same ids the setters pass to notifyPropertyChanged. Any other
        // id leaves the binding unchanged and returns false. A value that is not an
        // ObservableField fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (7 == variableId) {
            setEmail((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (21 == variableId) {
            setLoginData((androidx.databinding.ObservableField<online.calsarex.client.android.Application.LoginData>) variable);
        }
        else if (34 == variableId) {
            setTunnel((androidx.databinding.ObservableField<online.calsarex.model.ObservableTunnel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmail(@Nullable androidx.databinding.ObservableField<java.lang.String> Email) {
        // Moves listener slot 0 from the previous field to this one, so changes to the old field
        // no longer set bit 0x1. The field is stored before the flag is set and the rebind is
        // requested, so the next pass reads the new value.
        updateRegistration(0, Email);
        this.mEmail = Email;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setLoginData(@Nullable androidx.databinding.ObservableField<online.calsarex.client.android.Application.LoginData> LoginData) {
        // Same steps as setEmail, using slot 2 and bit 0x4. notifyPropertyChanged(21) tells
        // observers of this binding that the variable itself was replaced.
        updateRegistration(2, LoginData);
        this.mLoginData = LoginData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setTunnel(@Nullable androidx.databinding.ObservableField<online.calsarex.model.ObservableTunnel> Tunnel) {
        // Slot 3 watches the outer field. The ObservableTunnel it holds is watched separately in
        // slot 1, which is registered during executeBindings.
        updateRegistration(3, Tunnel);
        this.mTunnel = Tunnel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable fires, with localFieldId set to the slot given to
        // updateRegistration. Returning true marks the binding for another pass; returning false
        // ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTunnelGet((online.calsarex.model.ObservableTunnel) object, fieldId);
            case 2 :
                return onChangeLoginData((androidx.databinding.ObservableField<online.calsarex.client.android.Application.LoginData>) object, fieldId);
            case 3 :
                return onChangeTunnel((androidx.databinding.ObservableField<online.calsarex.model.ObservableTunnel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmail(androidx.databinding.ObservableField<java.lang.String> Email, int fieldId) {
        // Field id 0 means the whole value changed, which for an ObservableField is every set
        // call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTunnelGet(online.calsarex.model.ObservableTunnel TunnelGet, int fieldId) {
        // Field 0 sets 0x2 and refreshes everything that depends on the tunnel. Field 30 sets only
        // 0x10, which falls inside mask 0x3a but not 0x2a. It therefore updates colours and button
        // text but leaves the button's enabled state and mboundView7's visibility untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginData(androidx.databinding.ObservableField<online.calsarex.client.android.Application.LoginData> LoginData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTunnel(androidx.databinding.ObservableField<online.calsarex.model.ObservableTunnel> Tunnel, int fieldId) {
        // Like onChangeTunnelGet, but a whole-value change sets 0x8, the bit for the outer field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock. A change that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean tunnelIsNull = false;
        java.lang.CharSequence mainButtonText = null;
        int mainButtonTextColor = 0;
        boolean tunnelIsNotNull = false;
        boolean tunnelStateUp = false;
        java.lang.String emailGet = null;
        java.lang.String buySubscriptionText = null;
        int mainIndicatorColor = 0;
        int statusBlockedVisibility = 0;
        org.amnezia.awg.backend.Tunnel.State tunnelState = null;
        boolean statusBlocked = false;
        int stateUpTextColor = 0;
        int indicationColor = 0;
        androidx.databinding.ObservableField<java.lang.String> email = mEmail;
        int stateUpIndicatorColor = 0;
        online.calsarex.model.ObservableTunnel tunnelGet = null;
        java.lang.String loginDataSimplifiedStatus = null;
        java.lang.CharSequence stateUpText = null;
        androidx.databinding.ObservableField<online.calsarex.client.android.Application.LoginData> loginData = mLoginData;
        int loginDataVisibility = 0;
        online.calsarex.client.android.Application.LoginData loginDataGet = null;
        int tunnelVisibility = 0;
        int loginDataInverseVisibility = 0;
        androidx.databinding.ObservableField<online.calsarex.model.ObservableTunnel> tunnel = mTunnel;

        // 0x21 is the email bit plus the full-refresh bit. A null field leaves emailGet null, and
        // that null is what vEmail receives.
        if ((dirtyFlags & 0x21L) != 0) {
                if (email != null) {
                    // read email.get()
                    emailGet = email.get();
                }
        }
        // Both visibilities, the blocked flag and the button label come from one read of
        // loginData. Example with no login data: loginDataGet is null, so mboundView1 is GONE and
        // mboundView6 VISIBLE. statusPaid is false because "paid".equals(null) is false, and
        // statusBlocked stays false, so mboundView2 and vTimeLeft are VISIBLE and the label is
        // button_buy_subscription.
        if ((dirtyFlags & 0x24L) != 0) {
                if (loginData != null) {
                    // read loginData.get()
                    loginDataGet = loginData.get();
                }
                if (loginDataGet != null) {
                    // read loginData.simplifiedStatus
                    loginDataSimplifiedStatus = loginDataGet.getSimplified_status();
                }
                boolean loginDataNotNull = loginDataGet != null;

                if ((dirtyFlags & 0x24L) != 0) {
                    if(loginDataNotNull) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // read loginData.simplifiedStatus == "paid"
                boolean statusPaid = "paid".equals(loginDataSimplifiedStatus);
                // read loginData != null ? View.VISIBLE : View.GONE
                loginDataVisibility = (loginDataNotNull)? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read loginData != null ? View.GONE : View.VISIBLE
                loginDataInverseVisibility = (loginDataNotNull)? (android.view.View.GONE) : (android.view.View.VISIBLE);

                if ((dirtyFlags & 0x24L) != 0) {
                    if(statusPaid) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // equals is called only on a non-null status; an absent status counts as not
                // blocked.
                if (loginDataSimplifiedStatus != null) {
                    // read loginData.simplifiedStatus.equals("blocked")
                    statusBlocked = loginDataSimplifiedStatus.equals("blocked");
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    if(statusBlocked) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // A "paid" status offers prolonging. Any other status, including null or
                // "blocked", offers buying.
                if(statusPaid) {
                        buySubscriptionText = vBuySubscription.getResources().getString(R.string.button_prolong_subscription);
                }
                else {
                        buySubscriptionText = vBuySubscription.getResources().getString(R.string.button_buy_subscription);
                }
                // read blocked ? View.GONE : View.VISIBLE
                statusBlockedVisibility = (statusBlocked)? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // 0x3a covers the tunnel object (0x2), the outer field (0x8), property 30 of the object
        // (0x10) and a full refresh (0x20).
        if ((dirtyFlags & 0x3aL) != 0) {
                if (tunnel != null) {
                    // read tunnel.get()
                    tunnelGet = tunnel.get();
                }
                // Registering slot 1 on every pass keeps the listener on whichever
                // ObservableTunnel the field now holds, so a replaced object's events stop
                // reaching this binding.
                updateRegistration(1, tunnelGet);
                tunnelIsNull = tunnelGet == null;

                // 0x40, 0x100 and 0x1000 mark a non-null tunnel and gate the three state-based
                // values computed after this block. With a null tunnel they stay clear, and those
                // values are skipped.
                if ((dirtyFlags & 0x3aL) != 0) {
                    if(tunnelIsNull) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if(tunnelIsNull) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // With a null tunnel, tunnelState stays null, so tunnelStateUp is false and
                // indicationColor uses main_button_disabled.
                if (tunnelGet != null) {
                    // read tunnel.state
                    tunnelState = tunnelGet.getState();
                }
                // Computed only under 0x2a. A property-30 event on its own (0x10) leaves
                // tunnelVisibility at 0, but the view write for it uses the same mask, so that
                // value is never applied.
                if ((dirtyFlags & 0x2aL) != 0) {
                    // read tunnel == null ? View.GONE : View.VISIBLE
                    tunnelVisibility = (!tunnelIsNull)? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                // read state == Tunnel.State.UP
                tunnelStateUp = (tunnelState) == (Tunnel.State.UP);

                if ((dirtyFlags & 0x100L) != 0) {
                    if(tunnelStateUp) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x3aL) != 0) {
                    if(tunnelStateUp) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                    if(tunnelStateUp) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x40L) != 0) {
                    if(tunnelStateUp) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // indicationColor is derived for every tunnel case, null included, unlike the
                // mboundView9 and mboundView10 colours.
                if(tunnelStateUp) {
                        indicationColor = getColorFromResource(indicationView, R.color.main_button_green);
                }
                else {
                        indicationColor = getColorFromResource(indicationView, R.color.main_button_disabled);
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    // read tunnel != null
                    tunnelIsNotNull = tunnelGet != null;
                }
        }
        // Runs only for a non-null tunnel, through the 0x100 bit set above; the result feeds
        // mainButtonTextColor.
        if ((dirtyFlags & 0x100L) != 0) {
                if(tunnelStateUp) {
                        stateUpTextColor = getColorFromResource(mboundView10, R.color.main_button_green);
                }
                else {
                        stateUpTextColor = getColorFromResource(mboundView10, R.color.main_button_disabled);
                }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                if(tunnelStateUp) {
                        stateUpIndicatorColor = getColorFromResource(mboundView9, R.color.main_button_green);
                }
                else {
                        stateUpIndicatorColor = getColorFromResource(mboundView9, R.color.main_button_disabled);
                }
        }
        // Example: a present tunnel in state UP gives button_connected; a present tunnel in any
        // other state, or with a null state, gives button_connect.
        if ((dirtyFlags & 0x40L) != 0) {
                if(tunnelStateUp) {
                        stateUpText = mboundView10.getResources().getText(R.string.button_connected);
                }
                else {
                        stateUpText = mboundView10.getResources().getText(R.string.button_connect);
                }
        }
        // Chooses between the fixed disabled look for a null tunnel and the state-based values
        // computed above. Example with the tunnel UP: text button_connected, with
        // main_button_green as both the text colour and the mboundView9 tint.
        if ((dirtyFlags & 0x3aL) != 0) {
                if(tunnelIsNull) {
                        mainButtonText = mboundView10.getResources().getText(R.string.button_disabled);
                        mainButtonTextColor = getColorFromResource(mboundView10, R.color.main_button_disabled);
                        mainIndicatorColor = getColorFromResource(mboundView9, R.color.main_button_disabled);
                }
                else {
                        mainButtonText = stateUpText;
                        mainButtonTextColor = stateUpTextColor;
                        mainIndicatorColor = stateUpIndicatorColor;
                }
        }
        if ((dirtyFlags & 0x3aL) != 0) {
                // setBackgroundTintList exists only from API 21, so older devices skip both tints
                // while the text and its colour are still applied.
                if (getBuildSdkInt() >= 21) {
                    this.indicationView.setBackgroundTintList(Converters.convertColorToColorStateList(indicationColor));
                    this.mboundView9.setBackgroundTintList(Converters.convertColorToColorStateList(mainIndicatorColor));
                }

                TextViewBindingAdapter.setText(this.mboundView10, mainButtonText);
                this.mboundView10.setTextColor(mainButtonTextColor);
        }
        // mboundView2 and vTimeLeft share one visibility and are hidden only when the status is
        // "blocked".
        if ((dirtyFlags & 0x24L) != 0) {
                this.mboundView1.setVisibility(loginDataVisibility);
                this.mboundView2.setVisibility(statusBlockedVisibility);
                this.mboundView6.setVisibility(loginDataInverseVisibility);
                TextViewBindingAdapter.setText(this.vBuySubscription, buySubscriptionText);
                this.vTimeLeft.setVisibility(statusBlockedVisibility);
        }
        // The main button is enabled only while a tunnel object is present, and mboundView7 is
        // shown under the same condition.
        if ((dirtyFlags & 0x2aL) != 0) {
                this.mboundView10.setEnabled(tunnelIsNotNull);
                this.mboundView7.setVisibility(tunnelVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                TextViewBindingAdapter.setText(this.vEmail, emailGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
