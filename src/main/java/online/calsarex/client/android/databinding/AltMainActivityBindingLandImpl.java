/*
 * Keeps a screen's views in step with three observable inputs: an email string, login data, and a
 * holder for the current tunnel. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and
 * recomputes only the view properties whose input group is marked. Four listener slots watch the
 * inputs: 0 the email field, 1 the tunnel object currently inside the tunnel field, 2 login data,
 * 3 the tunnel field. The constructor ends with invalidateAll so that the first pass fills every
 * view.
 */
package online.calsarex.client.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import online.calsarex.client.android.R;

public class AltMainActivityBindingLandImpl extends AltMainActivityBinding  {

    /**
     * Null because the layout has no included sub-layouts whose bindings need mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view found by id gets a fixed slot (11 to 16) in the bindings array. These slots
        // must agree with the casts in the private constructor; for example, R.id.vLoginButton
        // lands in bindings[15] and is passed on as a Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vTest, 11);
        sViewsWithIds.put(R.id.vStatus, 12);
        sViewsWithIds.put(R.id.vLogoutButton, 13);
        sViewsWithIds.put(R.id.vOpenSupportChatButton, 14);
        sViewsWithIds.put(R.id.vLoginButton, 15);
        sViewsWithIds.put(R.id.vMainToggleButton, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout accountPanel;
    @NonNull
    private final android.widget.TextView connectButton;
    @NonNull
    private final android.widget.TextView timeLeftLabel;
    @NonNull
    private final android.widget.LinearLayout loginPanel;
    @NonNull
    private final android.widget.FrameLayout statusPanel;
    @NonNull
    private final android.view.View connectIndicator;

    public AltMainActivityBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 17-slot array. Slots 11 to 16
        // come from sViewsWithIds; the rest come from the tags that the constructor later clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AltMainActivityBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of listener slots, matching the registration ids 0 to 3 used by the
        // setters and by executeBindings. The casts must follow the superclass constructor's
        // parameter order.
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
        // Clearing the tags that mapBindings used to locate each view leaves no binding marker on
        // it. setRootTag then ties the root view to this binding.
        this.indicationView.setTag(null);
        this.accountPanel = (android.widget.LinearLayout) bindings[1];
        this.accountPanel.setTag(null);
        this.connectButton = (android.widget.TextView) bindings[10];
        this.connectButton.setTag(null);
        this.timeLeftLabel = (android.widget.TextView) bindings[2];
        this.timeLeftLabel.setTag(null);
        this.loginPanel = (android.widget.LinearLayout) bindings[6];
        this.loginPanel.setTag(null);
        this.statusPanel = (android.widget.FrameLayout) bindings[7];
        this.statusPanel.setTag(null);
        this.connectIndicator = (android.view.View) bindings[9];
        this.connectIndicator.setTag(null);
        this.vBuySubscription.setTag(null);
        this.vEmail.setTag(null);
        this.vRoot.setTag(null);
        this.vTimeLeft.setTag(null);
        setRootTag(root);
        // Must come last, after every view field is assigned, because the scheduled pass touches
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mapping calls 0x20 "null". It is inside every mask tested in executeBindings
                // (0x21, 0x24, 0x2a, 0x3a), so this one bit forces every group to rebind. Plain
                // assignment also replaces the initial all-ones value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. With no included layouts there is nothing
            // else to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so a caller setting variables generically learns that
        // this layout does not use that one.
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
        // updateRegistration moves slot 0's listener off any earlier field and onto the new one,
        // so later get()-value changes arrive through onFieldChange case 0. Bit 0x1 marks the
        // email group dirty, notifyPropertyChanged(7) informs observers of this binding, and
        // requestRebind schedules executeBindings.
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
        // Only the outer field is registered here (slot 3). The tunnel object inside it is
        // registered on slot 1 during executeBindings, once its current value is read.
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
        // localFieldId is the slot number given to updateRegistration. An unknown slot returns
        // false, which requests no rebind.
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
        // Only fieldId 0, the field's own value change, marks the email group. Any other id
        // returns false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTunnelGet(online.calsarex.model.ObservableTunnel TunnelGet, int fieldId) {
        // fieldId 0 marks the whole inner tunnel (0x2); fieldId 30 sets the bit the mapping names
        // tunnel.get().state (0x10). Both bits lie inside 0x3a, but only 0x2 lies inside 0x2a. A
        // state-only change therefore refreshes colours and button text but not button enablement
        // or status-panel visibility.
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
        // Handles the outer field the same way as onChangeTunnelGet: 0 marks the field's group
        // (0x8) and 30 sets the state bit 0x10.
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
        // Taking and zeroing the flags in one locked step means a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean tunnelNull = false;
        java.lang.CharSequence connectTextValue = null;
        int tunnelNullTunnelStateUpConnectTextColorValue = 0;
        boolean tunnelNotNull = false;
        boolean tunnelUpValue = false;
        java.lang.String emailValue = null;
        java.lang.String subscriptionButtonText = null;
        int connectIndicatorBgColorValue = 0;
        int timeLeftVisibility = 0;
        org.amnezia.awg.backend.Tunnel.State tunnelGetState = null;
        boolean dataValueSimplifiedStatusEqualsBlocked = false;
        int tunnelUpConnectTextColorValue = 0;
        int connectIndicationColorValue = 0;
        androidx.databinding.ObservableField<java.lang.String> email = mEmail;
        int tunnelUpConnectIndicatorBgColorValue = 0;
        online.calsarex.model.ObservableTunnel tunnelGet = null;
        java.lang.String dataValueSimplifiedStatus = null;
        java.lang.CharSequence tunnelUpConnectTextValue = null;
        androidx.databinding.ObservableField<online.calsarex.client.android.Application.LoginData> loginData = mLoginData;
        int loggedInVisibilityValue = 0;
        online.calsarex.client.android.Application.LoginData loginDataGet = null;
        int statusPanelVisible = 0;
        int notLoggedInVisibilityValue = 0;
        androidx.databinding.ObservableField<online.calsarex.model.ObservableTunnel> tunnel = mTunnel;

        // 0x21 is the email bit or the invalidate bit. A null field leaves emailValue null for the
        // setText below.
        if ((dirtyFlags & 0x21L) != 0) {
                // read Email.get()
                if (email != null) {
                    emailValue = email.get();
                }
        }
        // 0x24 is the login-data bit or the invalidate bit. Example: status "paid" gives account
        // panel VISIBLE, login panel GONE, the prolong-subscription text, and time-left views
        // VISIBLE. Status "blocked" gives the buy text and time-left views GONE. No login data at
        // all gives login panel VISIBLE, the buy text, and time-left views still VISIBLE.
        if ((dirtyFlags & 0x24L) != 0) {
                // read LoginData.get()
                if (loginData != null) {
                    loginDataGet = loginData.get();
                }
                if (loginDataGet != null) {
                    // read LoginData.get().simplified_status
                    dataValueSimplifiedStatus = loginDataGet.getSimplified_status();
                }

                // read LoginData.get() != null
                boolean loggedIn = loginDataGet != null;
                if((dirtyFlags & 0x24L) != 0) {
                    if(loggedIn) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }

                // read LoginData.get().simplified_status equals "paid"
                boolean paidStatus = "paid".equals(dataValueSimplifiedStatus);
                loggedInVisibilityValue = ((loggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                notLoggedInVisibilityValue = ((loggedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                if((dirtyFlags & 0x24L) != 0) {
                    if(paidStatus) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read LoginData.get().simplified_status.equals("blocked")
                if (dataValueSimplifiedStatus != null) {
                    dataValueSimplifiedStatusEqualsBlocked = dataValueSimplifiedStatus.equals("blocked");
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(dataValueSimplifiedStatusEqualsBlocked) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read paid ? @string/button_prolong_subscription : @string/button_buy_subscription
                subscriptionButtonText = vBuySubscription.getResources().getString(((paidStatus) ? (R.string.button_prolong_subscription) : (R.string.button_buy_subscription)));
                // read blocked ? View.GONE : View.VISIBLE
                timeLeftVisibility = ((dataValueSimplifiedStatusEqualsBlocked) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x3a covers tunnel.get(), tunnel, the state bit and the invalidate bit, so every
        // tunnel-derived value is recomputed in this block.
        if ((dirtyFlags & 0x3aL) != 0) {
                // read tunnel.get()
                if (tunnel != null) {
                    tunnelGet = tunnel.get();
                }
                // Re-points slot 1 at whatever object the field now holds. This stops callbacks
                // from a replaced tunnel, starts them for the new one, and unregisters when the
                // value is null.
                updateRegistration(1, tunnelGet);

                // read tunnel.get() == null
                tunnelNull = (tunnelGet) == (null);
                if((dirtyFlags & 0x3aL) != 0) {
                    if(tunnelNull) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            // 0x40, 0x100 and 0x1000 are set only when a tunnel is present. They
                            // gate the text and colour lookups after this block, so those lookups
                            // run only when their results can be used.
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(tunnelNull) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                // read tunnel.get().state
                if (tunnelGet != null) {
                    tunnelGetState = tunnelGet.getState();
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    // read tunnel.get() == null ? View.GONE : View.VISIBLE
                    statusPanelVisible = ((tunnelNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                // read tunnel.get().state == Tunnel.State.UP
                tunnelUpValue = (tunnelGetState) == (org.amnezia.awg.backend.Tunnel.State.UP);
                if((dirtyFlags & 0x100L) != 0) {
                    if(tunnelUpValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3aL) != 0) {
                    if(tunnelUpValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x1000L) != 0) {
                    if(tunnelUpValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x40L) != 0) {
                    if(tunnelUpValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                // read tunnel.get().state == Tunnel.State.UP ? @color/main_button_green : @color/main_button_disabled
                connectIndicationColorValue = getColorFromResource(this.indicationView, ((tunnelUpValue) ? (R.color.main_button_green) : (R.color.main_button_disabled)));
                // Computed only under 0x2a and applied only under the same mask below, so its
                // default of false is never written to the view by a state-only pass.
                if((dirtyFlags & 0x2aL) != 0) {
                    // read tunnel.get() != null
                    tunnelNotNull = (tunnelGet) != (null);
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // Runs only when a tunnel is present (bit 0x100). Green means UP; anything else
                // gets the disabled colour.
                tunnelUpConnectTextColorValue = ((tunnelUpValue) ? (getColorFromResource(connectButton, R.color.main_button_green)) : (getColorFromResource(connectButton, R.color.main_button_disabled)));
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                tunnelUpConnectIndicatorBgColorValue = getColorFromResource(connectIndicator, ((tunnelUpValue) ? (R.color.main_button_green) : (R.color.main_button_disabled)));
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // Example: a present tunnel in state UP yields button_connected, and any other
                // state yields button_connect.
                tunnelUpConnectTextValue = ((tunnelUpValue) ? (connectButton.getResources().getText(R.string.button_connected)) : (connectButton.getResources().getText(R.string.button_connect)));
        }
        if ((dirtyFlags & 0x3aL) != 0) {
                // read tunnel.get() == null ? @string/button_disabled : (state == UP ? @string/button_connected : @string/button_connect)
                connectTextValue = ((tunnelNull) ? (connectButton.getResources().getText(R.string.button_disabled)) : (tunnelUpConnectTextValue));
                tunnelNullTunnelStateUpConnectTextColorValue = ((tunnelNull) ? (getColorFromResource(connectButton, R.color.main_button_disabled)) : (tunnelUpConnectTextColorValue));
                connectIndicatorBgColorValue = ((tunnelNull) ? (getColorFromResource(connectIndicator, R.color.main_button_disabled)) : (tunnelUpConnectIndicatorBgColorValue));
        }
        // batch finished

        if ((dirtyFlags & 0x3aL) != 0) {
            // setBackgroundTintList needs API level 21, so on older levels both indicators keep
            // their existing background tint while the text and its colour are still applied.
            if (getBuildSdkInt() >= 21) {
                this.indicationView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(connectIndicationColorValue));
                this.connectIndicator.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(connectIndicatorBgColorValue));
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectButton, connectTextValue);
            this.connectButton.setTextColor(tunnelNullTunnelStateUpConnectTextColorValue);
        }
        // Visibility and subscription text are written only when login data or the invalidate bit
        // is marked, mirroring the compute block above.
        if ((dirtyFlags & 0x24L) != 0) {
            this.accountPanel.setVisibility(loggedInVisibilityValue);
            this.timeLeftLabel.setVisibility(timeLeftVisibility);
            this.loginPanel.setVisibility(notLoggedInVisibilityValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vBuySubscription, subscriptionButtonText);
            this.vTimeLeft.setVisibility(timeLeftVisibility);
        }
        // Uses 0x2a rather than 0x3a, so enablement and panel visibility follow only the tunnel's
        // presence and ignore state-only changes.
        if ((dirtyFlags & 0x2aL) != 0) {
            this.connectButton.setEnabled(tunnelNotNull);
            this.statusPanel.setVisibility(statusPanelVisible);
        }
        // Writes the email text, including null when the field or its value is absent.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vEmail, emailValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Email
        flag 1 (0x2L): tunnel.get()
        flag 2 (0x4L): LoginData
        flag 3 (0x8L): tunnel
        flag 4 (0x10L): tunnel.get().state
        flag 5 (0x20L): null
    flag mapping end*/
}
