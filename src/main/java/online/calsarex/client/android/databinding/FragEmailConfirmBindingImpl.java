/*
 * Pushes five bound values (loading flag, countdown text, code, email, error message) into the
 * views of the email-confirmation screen, and writes typed code text back through an inverse
 * listener. Each setter stores its value, ORs one dirty bit into mDirtyFlags under the instance
 * lock, notifies listeners and requests a rebind. executeBindings later snapshots the bits and
 * updates only the views whose masks match. Bit 0x20 stands for a full invalidation and is part of
 * every mask, so the first pass after construction refreshes every view and attaches the text
 * watcher.
 */
package online.calsarex.client.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import online.calsarex.client.android.R;

public class FragEmailConfirmBindingImpl extends FragEmailConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView sentText;
    @NonNull
    private final TextView errorText;
    @NonNull
    private final EditText codeInput;
    // Inverse Binding Event Handlers
    private InverseBindingListener codeAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mCode
            //         is mCode = callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            String mCode = FragEmailConfirmBindingImpl.this.mCode;
            if (FragEmailConfirmBindingImpl.this != null) {
                FragEmailConfirmBindingImpl.this.setCode(callbackArg_0);
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragEmailConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told to expect 7 views and returns them in array slots 0 to 6; the casts
        // in the private constructor depend on that slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragEmailConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (Button) bindings[4]
            );
        // Clearing each view's tag removes the layout tag that was used to locate it.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.sentText = (TextView) bindings[1];
        this.sentText.setTag(null);
        this.errorText = (TextView) bindings[2];
        this.errorText.setTag(null);
        this.codeInput = (EditText) bindings[3];
        this.codeInput.setTag(null);
        this.next.setTag(null);
        this.prev.setTag(null);
        this.vRefreshCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x20, since that single bit already selects every
     * branch in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setLoading((boolean) variable);
        }
        else if (32 == variableId) {
            setTimer((String) variable);
        }
        else if (4 == variableId) {
            setCode((String) variable);
        }
        else if (7 == variableId) {
            setEmail((String) variable);
        }
        else if (9 == variableId) {
            setErrorMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Dirty bits by value: 0x1 loading, 0x2 timer, 0x4 code, 0x8 email, 0x10 error message.
     */
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setTimer(@Nullable String Timer) {
        this.mTimer = Timer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setCode(@Nullable String Code) {
        this.mCode = Code;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setEmail(@Nullable String Email) {
        this.mEmail = Email;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setErrorMessage(@Nullable String ErrorMessage) {
        this.mErrorMessage = ErrorMessage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and zeroing the flags under the lock means a setter that runs during this
        // pass sets fresh bits for the next pass instead of having them cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = mLoading;
        Drawable refreshIcon = null;
        String timer = mTimer;
        int errorTextVisibility = 0;
        String code = mCode;
        String email = mEmail;
        boolean refreshEnabled = false;
        String errorMessage = mErrorMessage;
        String sentMessage = null;
        boolean notLoading = false;
        boolean timerNull = false;

        if((dirtyFlags & 0x21L) != 0) {
            // read !mLoading
            notLoading = !loading;
        }
        // Bits 0x40/0x80 and 0x400/0x800 record which side of the timer == null choice was taken,
        // and they are only read back further down in this same pass.
        if((dirtyFlags & 0x23L) != 0) {
            // read mTimer == null
            timerNull = timer == null;
            if((dirtyFlags & 0x22L) != 0) {
                if(timerNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x23L) != 0) {
                if(timerNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // With timer null the button gets the refresh drawable; with timer "0:42" it gets no
            // icon and shows the countdown text instead.
            if((dirtyFlags & 0x22L) != 0) {
                // the refresh icon is shown only while no countdown is running
                refreshIcon = timerNull ? AppCompatResources.getDrawable(vRefreshCode.getContext(), R.drawable.baseline_refresh_24) : null;
            }
        }
        if((dirtyFlags & 0x28L) != 0) {
            // read getString(R.string.text_code_sent).replace("%s", mEmail)
            sentMessage = sentText.getResources().getString(R.string.text_code_sent).replace("%s", email);
        }
        if((dirtyFlags & 0x30L) != 0) {
            // read mErrorMessage != null
            boolean errorMessageNotNull = errorMessage != null;
            if((dirtyFlags & 0x30L) != 0) {
                if(errorMessageNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read mErrorMessage != null ? View.VISIBLE : View.GONE
            errorTextVisibility = errorMessageNotNull ? View.VISIBLE : View.GONE;
        }
        // If only the timer changed (bit 0x2), the 0x21 check above skipped computing notLoading.
        // Bit 0x800 is set when the timer is null, so notLoading is computed here; otherwise
        // refreshEnabled would take the default false.
        if((dirtyFlags & 0x800L) != 0) {
            notLoading = !loading;
        }
        // Refresh is enabled only when no countdown is running and nothing is loading. For
        // example, timer null with loading false gives true, timer null with loading true gives
        // false, and any non-null timer gives false.
        if((dirtyFlags & 0x23L) != 0) {
            // read mTimer == null ? !mLoading : false
            refreshEnabled = timerNull ? notLoading : false;
        }
        // The loading flag gates input and both navigation buttons together.
        if ((dirtyFlags & 0x21L) != 0) {
            this.codeInput.setEnabled(notLoading);
            this.next.setEnabled(notLoading);
            this.prev.setEnabled(notLoading);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.sentText, sentMessage);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.errorText.setVisibility(errorTextVisibility);
            TextViewBindingAdapter.setText(this.errorText, errorMessage);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, code);
        }
        // The watcher is attached only on a full invalidation, so it is installed once per
        // invalidateAll rather than on every value change.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeAttrChanged);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.vRefreshCode.setEnabled(refreshEnabled);
        }
        // On API levels below 23 the icon is not applied, but the countdown text is still set.
        if ((dirtyFlags & 0x22L) != 0) {
            // setForeground needs API 23
            if (getBuildSdkInt() >= 23) {

                this.vRefreshCode.setForeground(refreshIcon);
            }
            TextViewBindingAdapter.setText(this.vRefreshCode, timer);
        }
    }
}
