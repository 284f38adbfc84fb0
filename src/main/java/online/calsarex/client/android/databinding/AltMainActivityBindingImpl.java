/*
 * Binds the alt_main_activity view tree to three observable inputs by keeping a bit mask of which
 * inputs changed and redrawing only the matching view groups. mapBindings fills seventeen view
 * slots once, and the private constructor hands them to the base class. Setters and observer
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * the mask under the lock, reads email, login data and tunnel, derives texts, colors and
 * visibilities, and writes each view group only if one of its bits is set. Observer slots are 0
 * email field, 1 the tunnel object inside the tunnel field, 2 login data field, 3 tunnel field.
 * Slot 1 is re-pointed every time the tunnel is re-read.
 */
package online.calsarex.client.android.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import online.calsarex.client.android.R;

@SuppressLint("unchecked")
@SuppressWarnings("deprecation")
public class AltMainActivityBindingImpl extends AltMainActivityBinding {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 0–10 are found through the views' binding tags; these six views are found by id and
     * take slots 11–16, the same indexes the constructor casts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vTest, 11);
        sViewsWithIds.put(R.id.vStatus, 12);
        sViewsWithIds.put(R.id.vLogoutButton, 13);
        sViewsWithIds.put(R.id.vMainToggleButton, 14);
        sViewsWithIds.put(R.id.vLoginButton, 15);
        sViewsWithIds.put(R.id.vOpenSupportChatButton, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Container that is shown only when there is no login data, the opposite of the logged-in
     * container mboundView1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Hidden when the simplified status equals "blocked", together with vTimeLeft.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Visible only while the tunnel field holds a non-null tunnel.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    /**
     * Its background tint is the toggle background color: disabled when there is no tunnel,
     * otherwise green while the state is UP.
     */
    @NonNull
    private final android.view.View mboundView8;
    /**
     * Toggle label whose text, color and enabled state all follow the tunnel and its state.
     */
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks root once and returns an array of 17 views indexed by slot number.
     */
    public AltMainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AltMainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots (0–3) used by updateRegistration; for example slot
        // 7 becomes indicationView, slot 0 becomes vRoot and slot 3 becomes vTimeLeft.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // Once mapped, the lookup tags are no longer needed, so they are cleared from every view
        // found through them.
        this.indicationView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.vBuySubscription.setTag(null);
        this.vEmail.setTag(null);
        this.vRoot.setTag(null);
        this.vTimeLeft.setTag(null);
        // Records this binding on root so a later bind or DataBindingUtil lookup on that view
        // returns this instance.
        setRootTag(root);
        // Forces the first executeBindings to write every view group, even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 appears in every group mask (0x21, 0x24, 0x3a, 0x2a), so one bit
                // re-runs all groups; plain assignment is enough because 0x20 already covers what
                // the other bits would trigger.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that setters and observer callbacks use, because they may
            // mark bits from other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 7, 21 and 34 are the same ones each setter passes to notifyPropertyChanged; any
        // other id returns false so the caller knows the variable was not handled here.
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

    public void setEmail(@Nullable androidx.databinding.ObservableField<java.lang.String> Email) {
        // Moves observer slot 0 from the previous field to Email, or drops it when Email is null,
        // so a set() on the old field no longer marks this binding.
        updateRegistration(0, Email);
        this.mEmail = Email;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setLoginData(@Nullable androidx.databinding.ObservableField<online.calsarex.client.android.Application.LoginData> LoginData) {
        // Uses slot 2 and bit 0x4; a new field re-runs the login group (mask 0x24) on the next
        // pass.
        updateRegistration(2, LoginData);
        this.mLoginData = LoginData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setTunnel(@Nullable androidx.databinding.ObservableField<online.calsarex.model.ObservableTunnel> Tunnel) {
        // Slot 3 watches the outer field; the tunnel object it holds is watched separately in slot
        // 1 during executeBindings.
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
        // localFieldId is the slot given to updateRegistration; a true result makes the base class
        // schedule a rebind, and false ignores the event.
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
        // fieldId 0 is the all-properties id an ObservableField reports when its value is set;
        // other ids leave the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the tunnel object changed as a whole (bit 0x2); fieldId 30 sets 0x10, which
     * the flag map lists as the tunnel's state. Both re-run only the tunnel groups.
     */
    private boolean onChangeTunnelGet(online.calsarex.model.ObservableTunnel TunnelGet, int fieldId) {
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
    /**
     * Accepts the same two ids as onChangeTunnelGet; 0 marks the field as replaced (0x8), and 30
     * marks a state change (0x10).
     */
    private boolean onChangeTunnel(androidx.databinding.ObservableField<online.calsarex.model.ObservableTunnel> Tunnel, int fieldId) {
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
        // Snapshot and reset happen under the lock, so a change arriving while views are written
        // lands in the fresh mask and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean tunnelGetIsNull = false;
        boolean tunnelGetIsNotNull = false;
        boolean tunnelStateUp = false;
        boolean loginDataStatusBlocked = false;
        java.lang.String Email_get = null;
        java.lang.String buySubscriptionText = null;
        java.lang.CharSequence connectText = null;
        java.lang.CharSequence toggleText = null;
        int toggleTextColor = 0;
        int toggleTextStateColor = 0;
        int toggleBackgroundColor = 0;
        int toggleBackgroundStateColor = 0;
        int indicationColor = 0;
        int loggedInVisibility = 0;
        int loggedOutVisibility = 0;
        int notBlockedVisibility = 0;
        int tunnelVisibility = 0;
        java.lang.String LoginDataStatus = null;
        online.calsarex.client.android.Application.LoginData LoginDataGet = null;
        online.calsarex.model.ObservableTunnel TunnelGet = null;
        org.amnezia.awg.backend.Tunnel.State tunnelState = null;
        // Fields are copied to locals so a setter running during this pass cannot swap an input
        // halfway through.
        androidx.databinding.ObservableField<java.lang.String> Email = mEmail;
        androidx.databinding.ObservableField<online.calsarex.client.android.Application.LoginData> LoginData = mLoginData;
        androidx.databinding.ObservableField<online.calsarex.model.ObservableTunnel> Tunnel = mTunnel;

        if ((dirtyFlags & 0x21L) != 0) {
            if (Email != null) {
                Email_get = Email.get();
            }
        }
        // Example: with no login data the status stays null, so it is neither paid nor blocked;
        // the result is the buy text, the logged-out container shown, the logged-in container
        // hidden, and mboundView2 and vTimeLeft visible.
        if ((dirtyFlags & 0x24L) != 0) {
            if (LoginData != null) {
                LoginDataGet = LoginData.get();
            }
            if (LoginDataGet != null) {
                LoginDataStatus = LoginDataGet.getSimplified_status();
            }
            boolean loginDataNotNull = LoginDataGet != null;
            if ((dirtyFlags & 0x24L) != 0) {
                if (loginDataNotNull) {
                    dirtyFlags |= 0x800000L | 0x20000000L;
                } else {
                    dirtyFlags |= 0x400000L | 0x10000000L;
                }
            }
            // The constant is the receiver, so a null status simply counts as not paid.
            boolean loginDataStatusPaid = "paid".equals(LoginDataStatus);
            loggedInVisibility = loginDataNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
            loggedOutVisibility = loginDataNotNull ? android.view.View.GONE : android.view.View.VISIBLE;
            if ((dirtyFlags & 0x24L) != 0) {
                if (loginDataStatusPaid) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if (LoginDataStatus != null) {
                loginDataStatusBlocked = LoginDataStatus.equals("blocked");
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (loginDataStatusBlocked) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            buySubscriptionText = loginDataStatusPaid
                    ? vBuySubscription.getResources().getString(R.string.button_prolong_subscription)
                    : vBuySubscription.getResources().getString(R.string.button_buy_subscription);
            notBlockedVisibility = loginDataStatusBlocked ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Mask 0x3a covers the tunnel field (0x8), the tunnel object (0x2), its state (0x10) and
        // the full-refresh bit (0x20).
        if ((dirtyFlags & 0x3aL) != 0) {
            if (Tunnel != null) {
                TunnelGet = Tunnel.get();
            }
            // Re-points slot 1 to the tunnel now held, so state changes on it reach
            // onChangeTunnelGet; null releases the slot.
            updateRegistration(1, TunnelGet);
            tunnelGetIsNull = TunnelGet == null;
            if ((dirtyFlags & 0x3aL) != 0) {
                if (tunnelGetIsNull) {
                    dirtyFlags |= 0x800L | 0x80000L | 0x200000L;
                } else {
                    // For a non-null tunnel this sets 0x400, 0x40000 and 0x100000, which later
                    // enable the state-based text color, background color and label; a null tunnel
                    // leaves them clear, so those three computations are skipped.
                    dirtyFlags |= 0x400L | 0x40000L | 0x100000L;
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (tunnelGetIsNull) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if (TunnelGet != null) {
                tunnelState = TunnelGet.getState();
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                tunnelVisibility = tunnelGetIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // A null tunnel leaves tunnelState null, which counts as not UP.
            tunnelStateUp = tunnelState == org.amnezia.awg.backend.Tunnel.State.UP;
            if ((dirtyFlags & 0x100000L) != 0) {
                if (tunnelStateUp) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3aL) != 0) {
                if (tunnelStateUp) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (tunnelStateUp) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                if (tunnelStateUp) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            // Example: a tunnel in state UP gives main_button_green for the indicator; any other
            // state, or no tunnel, gives main_button_disabled.
            indicationColor = tunnelStateUp
                    ? getColorFromResource(this.indicationView, R.color.main_button_green)
                    : getColorFromResource(this.indicationView, R.color.main_button_disabled);
            if ((dirtyFlags & 0x2aL) != 0) {
                tunnelGetIsNotNull = TunnelGet != null;
            }
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            connectText = tunnelStateUp
                    ? this.mboundView9.getResources().getText(R.string.button_connected)
                    : this.mboundView9.getResources().getText(R.string.button_connect);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            toggleTextStateColor = tunnelStateUp
                    ? getColorFromResource(this.mboundView9, R.color.main_button_green)
                    : getColorFromResource(this.mboundView9, R.color.main_button_disabled);
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            toggleBackgroundStateColor = tunnelStateUp
                    ? getColorFromResource(this.mboundView8, R.color.main_button_green)
                    : getColorFromResource(this.mboundView8, R.color.main_button_disabled);
        }
        // Example: with no tunnel the label reads button_disabled in the disabled color; with a
        // tunnel in state UP it reads button_connected in green on a green background.
        if ((dirtyFlags & 0x3aL) != 0) {
            toggleTextColor = tunnelGetIsNull
                    ? getColorFromResource(this.mboundView9, R.color.main_button_disabled)
                    : toggleTextStateColor;
            toggleBackgroundColor = tunnelGetIsNull
                    ? getColorFromResource(this.mboundView8, R.color.main_button_disabled)
                    : toggleBackgroundStateColor;
            toggleText = tunnelGetIsNull
                    ? this.mboundView9.getResources().getText(R.string.button_disabled)
                    : connectText;
        }
        if ((dirtyFlags & 0x24L) != 0) {
                this.mboundView1.setVisibility(loggedInVisibility);
                this.mboundView10.setVisibility(loggedOutVisibility);
                this.mboundView2.setVisibility(notBlockedVisibility);
                TextViewBindingAdapter.setText(this.vBuySubscription, buySubscriptionText);
                this.vTimeLeft.setVisibility(notBlockedVisibility);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // setBackgroundTintList exists only from API 21, so on older devices the indicator and
            // toggle keep their layout tint.
            if(getBuildSdkInt() >= 21) {

                this.indicationView.setBackgroundTintList(Converters.convertColorToColorStateList(indicationColor));
                this.mboundView8.setBackgroundTintList(Converters.convertColorToColorStateList(toggleBackgroundColor));
            }
            TextViewBindingAdapter.setText(this.mboundView9, toggleText);
                this.mboundView9.setTextColor(toggleTextColor);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
                this.mboundView6.setVisibility(tunnelVisibility);
                // The toggle label accepts input only while a tunnel is present.
                this.mboundView9.setEnabled(tunnelGetIsNotNull);
        }
        // A null email field or value sets null text on vEmail.
        if ((dirtyFlags & 0x21L) != 0) {
                TextViewBindingAdapter.setText(this.vEmail, Email_get);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Email
        flag 1 (0x2L): Tunnel.get()
        flag 2 (0x4L): LoginData
        flag 3 (0x8L): Tunnel
        flag 4 (0x10L): Tunnel.get().state
        flag 5 (0x20L): null
        flag 6 (0x40L): Tunnel.get().state == UP ? @string/button_connected : @string/button_connect (false)
        flag 7 (0x80L): Tunnel.get().state == UP ? @string/button_connected : @string/button_connect (true)
        flag 8 (0x100L): LoginData.get().simplified_status == "paid" ? prolong : buy (false)
        flag 9 (0x200L): LoginData.get().simplified_status == "paid" ? prolong : buy (true)
        flag 10 (0x400L): Tunnel.get() == null ? disabled : state color for the toggle text (false)
        flag 11 (0x800L): Tunnel.get() == null ? disabled : state color for the toggle text (true)
        flag 12 (0x1000L): simplified_status == "blocked" ? GONE : VISIBLE (false)
        flag 13 (0x2000L): simplified_status == "blocked" ? GONE : VISIBLE (true)
        flag 14 (0x4000L): Tunnel.get().state == UP ? green : disabled for indicationView (false)
        flag 15 (0x8000L): Tunnel.get().state == UP ? green : disabled for indicationView (true)
        flag 16 (0x10000L): Tunnel.get().state == UP ? green : disabled for the toggle text (false)
        flag 17 (0x20000L): Tunnel.get().state == UP ? green : disabled for the toggle text (true)
        flag 18 (0x40000L): Tunnel.get() == null ? disabled : state color for the toggle background (false)
        flag 19 (0x80000L): Tunnel.get() == null ? disabled : state color for the toggle background (true)
        flag 20 (0x100000L): Tunnel.get() == null ? @string/button_disabled : state text (false)
        flag 21 (0x200000L): Tunnel.get() == null ? @string/button_disabled : state text (true)
        flag 22 (0x400000L): LoginData.get() != null ? VISIBLE : GONE (false)
        flag 23 (0x800000L): LoginData.get() != null ? VISIBLE : GONE (true)
        flag 24 (0x1000000L): Tunnel.get().state == UP ? green : disabled for the toggle background (false)
        flag 25 (0x2000000L): Tunnel.get().state == UP ? green : disabled for the toggle background (true)
        flag 26 (0x4000000L): Tunnel.get() == null ? GONE : VISIBLE (false)
        flag 27 (0x8000000L): Tunnel.get() == null ? GONE : VISIBLE (true)
        flag 28 (0x10000000L): LoginData.get() != null ? GONE : VISIBLE (false)
        flag 29 (0x20000000L): LoginData.get() != null ? GONE : VISIBLE (true)
    flag mapping end*/
}
