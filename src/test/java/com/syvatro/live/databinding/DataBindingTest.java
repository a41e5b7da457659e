/*
 * Inflates data-binding layouts under Robolectric and checks the generated code. A row's views
 * follow the bound module after each executePendingBindings, inflating a layout without a binding
 * tag gives null, and the generated mapper resolves a layout id only from its binding tag.
 */
package com.syvatro.live.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakModuleBean;
import com.syvatro.live.BR;
import com.syvatro.live.DataBinderMapperImpl;
import com.syvatro.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * The Robolectric application context, used by both tests for inflation.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The listen-and-speak module row, inflated and bound as its adapter does (variable id BR.module). */
    @Test
    public void theModuleRowShowsTheModuleItIsBoundTo() {
        TenItemListenSpeakStartBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.ten_item_listen_speak_start, new FrameLayout(context), false);
        // The generated Impl class is checked because only it exposes mboundView2, the view
        // without an id that is read below.
        assertTrue(binding instanceof TenItemListenSpeakStartBindingImpl);

        // setVariable returns true only when the layout declares a variable with that id, so this
        // also proves BR.module belongs to this row.
        assertTrue(binding.setVariable(BR.module, new TenListenSpeakModuleBean(7, "Dialogue", 0, 1, 3)));
        // Bindings are applied lazily; executePendingBindings applies them now, so the texts can
        // be read right away.
        binding.executePendingBindings();

        assertEquals("Dialogue", binding.mModuleNameTv.getText().toString());
        // The bean's first argument, 7, shows up as the question count text.
        assertEquals("7", binding.mQuestionCountTv.getText().toString());
        View typeThreeMark = ((TenItemListenSpeakStartBindingImpl) binding).mboundView2;
        // The first bean shows the mark. After the second bean is bound, it turns INVISIBLE rather
        // than GONE, so the row keeps its layout space.
        assertEquals(View.VISIBLE, typeThreeMark.getVisibility());

        binding.setVariable(BR.module, new TenListenSpeakModuleBean(2, "Reading", 0, 2, 1));
        binding.executePendingBindings();
        assertEquals("Reading", binding.mModuleNameTv.getText().toString());
        assertEquals(View.INVISIBLE, typeThreeMark.getVisibility());
    }

    /** The mapper knows a binding layout by its root tag, and a plain layout gets no binding. */
    @Test
    public void aPlainLayoutGetsNoBindingAndABindingTagNamesItsLayout() {
        ViewDataBinding none = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_assignment, new FrameLayout(context), false);
        // DataBindingUtil.inflate returns null for a layout whose root carries no binding tag.
        assertNull(none);

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Tags have the form layout/<name>_0. An unknown tag maps to 0 instead of throwing.
        assertEquals(R.layout.ten_item_listen_speak_start, mapper.getLayoutId("layout/ten_item_listen_speak_start_0"));
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"));
    }
}
