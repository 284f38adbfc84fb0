/*
 * Pushes the loading flag, email and error message into the email-entry views, and copies typed
 * email text back through an inverse listener. Each setter ORs a dirty bit under the lock and
 * requests a rebind, and executeBindings applies only the masked updates. Bits are 0x1 loading,
 * 0x2 email and 0x4 error message, while 0x8 marks a full invalidation and belongs to every mask.
 */
package online.calsarex.client.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragEmailSubmitBindingImpl extends FragEmailSubmitBinding {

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
    private final TextView errorText;
    @NonNull
    private final EditText emailInput;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mEmail
            //         is mEmail = callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            String mEmail = FragEmailSubmitBindingImpl.this.mEmail;
            if (FragEmailSubmitBindingImpl.this != null) {
                FragEmailSubmitBindingImpl.this.setEmail(callbackArg_0);
            }
        }
    };
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragEmailSubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Expects 4 mapped views; slot 3 is the button and slots 0 to 2 are the container, error
        // text and email input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragEmailSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.errorText = (TextView) bindings[1];
        this.errorText.setTag(null);
        this.emailInput = (EditText) bindings[2];
        this.emailInput.setTag(null);
        this.next.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setEmail(@Nullable String Email) {
        this.mEmail = Email;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setErrorMessage(@Nullable String ErrorMessage) {
        this.mErrorMessage = ErrorMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // The flags are taken and cleared atomically so that changes made during this pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = mLoading;
        boolean notLoading = false;
        int errorTextVisibility = 0;
        String email = mEmail;
        String errorMessage = mErrorMessage;

        if((dirtyFlags & 0x9L) != 0) {
            // read !mLoading
            notLoading = !loading;
        }
        // For example, errorMessage "Bad" makes the error text VISIBLE and shows it, while null
        // hides it with GONE and sets null text.
        if((dirtyFlags & 0xcL) != 0) {
            // read mErrorMessage != null
            boolean errorMessageNotNull = errorMessage != null;
            if((dirtyFlags & 0xcL) != 0) {
                if(errorMessageNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read mErrorMessage != null ? View.VISIBLE : View.GONE
            errorTextVisibility = errorMessageNotNull ? View.VISIBLE : View.GONE;
        }
        // While loading, the error text, input and button are all disabled together.
        if ((dirtyFlags & 0x9L) != 0) {
            this.errorText.setEnabled(notLoading);
            this.emailInput.setEnabled(notLoading);
            this.next.setEnabled(notLoading);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.errorText.setVisibility(errorTextVisibility);
            TextViewBindingAdapter.setText(this.errorText, errorMessage);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, email);
        }
        // The text watcher is attached only on full invalidation, not on each email change.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailAttrChanged);
        }
    }
}
