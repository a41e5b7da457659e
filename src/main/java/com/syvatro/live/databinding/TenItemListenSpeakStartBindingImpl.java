/*
 * Binds a TenListenSpeakModuleBean to the ten_item_listen_speak_start layout. The module name goes
 * into mModuleNameTv, the total question count as text into mQuestionCountTv, and a third TextView
 * is shown only when the module type is 3. setModule and setVariable store the bean and raise
 * dirty bit 0x1, while invalidateAll raises 0x2. executeBindings takes and clears the bits under
 * the lock and rewrites all three views if either bit was set.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TenItemListenSpeakStartBindingImpl extends TenItemListenSpeakStartBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is referenced by id alone; each of the four slots is filled from tags set at
        // inflation.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;

    public TenItemListenSpeakStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout at 0, the name text at 1, the untagged-by-id TextView
        // at 2 and the count text at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4
                , sIncludes, sViewsWithIds));
    }
    public TenItemListenSpeakStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mModuleNameTv.setTag(null);
        this.mQuestionCountTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the views show the null-module state even before
        // setModule is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale; executeBindings treats it like a module change
                // because both bits fall inside the 0x3 mask.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 9 is module; any other id leaves the binding untouched and returns false.
        if (9 == variableId) {
            setModule((com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakModuleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModule(@Nullable com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakModuleBean Module) {
        // Order: store the bean, set bit 0x1 under the lock, notify listeners of property 9, then
        // schedule the rebind.
        this.mModule = Module;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setModule that lands during
            // the pass sets fresh bits and gets its own rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakModuleBean module = mModule;
        java.lang.String moduleModuleName = null;
        int moduleTotalMoudleQuestion = 0;
        java.lang.String moduleQuestionCount = null;
        boolean moduleTypeIsThree = false;
        int moduleTypeIsThreeViewVISIBLEViewINVISIBLE = 0;
        int moduleType = 0;

        // Either a new module (0x1) or a full invalidation (0x2) recomputes every value below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null module the defaults stay: name null, total 0 and type 0. The count
                // then shows "0" and the extra TextView is invisible.
                if (module != null) {
                    // read module.moduleName
                    moduleModuleName = module.getModuleName();
                    // read module.totalMoudleQuestion
                    moduleTotalMoudleQuestion = module.getTotalMoudleQuestion();
                    // read module.type
                    moduleType = module.getType();
                }
                // read String.valueOf(module.totalMoudleQuestion)
                moduleQuestionCount = java.lang.String.valueOf(moduleTotalMoudleQuestion);
                // read module.type == 3
                moduleTypeIsThree = moduleType == 3;
            if((dirtyFlags & 0x3L) != 0) {
                if(moduleTypeIsThree) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read module.type == 3 ? View.VISIBLE : View.INVISIBLE
                moduleTypeIsThreeViewVISIBLEViewINVISIBLE = ((moduleTypeIsThree) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Example: a module with type 3 and a total of 12 gives count text "12" and View.VISIBLE.
        // Type 1 gives View.INVISIBLE, which hides the view but keeps its space in the layout.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mModuleNameTv, moduleModuleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mQuestionCountTv, moduleQuestionCount);
            this.mboundView2.setVisibility(moduleTypeIsThreeViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): module
        flag 1 (0x2L): null
        flag 2 (0x4L): module.type == 3 ? View.VISIBLE : View.INVISIBLE
        flag 3 (0x8L): module.type == 3 ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
