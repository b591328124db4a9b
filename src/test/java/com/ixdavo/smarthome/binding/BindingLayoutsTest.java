package com.ixdavo.smarthome.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.DataBinderMapperImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding layouts bind through DataBindingUtil to the classes the app's mapper names.
 */
public class BindingLayoutsTest extends AppTestBase {

    private static LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /**
     * Root-tag rule: each layout the mapper knows (its root tagged "layout/<name>_0") inflates to
     * the binding class the mapper builds for it, and its bindings run.
     */
    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            int layoutId = mapper.getLayoutId("layout/" + field.getName() + "_0");
            if (layoutId == 0) {
                continue;
            }
            mapped++;
            try {
                View plain = inflater().inflate(layoutId, null, false);
                Class<?> expected = mapper.getDataBinder(null, plain, layoutId).getClass();
                ViewDataBinding binding = DataBindingUtil.inflate(inflater(), layoutId, null, false);
                if (binding == null || binding.getClass() != expected) {
                    failures.add(field.getName() + ": " + (binding == null ? null : binding.getClass()));
                } else {
                    binding.executePendingBindings();
                }
            } catch (RuntimeException e) {
                failures.add(field.getName() + ": " + e);
            }
        }
        assertEquals(232, mapped);
        assertTrue(failures.toString(), failures.isEmpty());
    }

    /**
     * Include rule: an <include> directly under the tagged root and one inside a tagged view each
     * bind to the included layout's own binding, held in the outer binding's field.
     */
    @Test
    public void includedLayoutsBindInsideTheirParent() {
        ActivityKooNostateMatchListBindingImpl binding = DataBindingUtil.inflate(inflater(), R.layout.activity_koo_nostate_match_list, null, false);
        assertTrue(binding.irBase3 instanceof IncludeIrStudyTipBindingImpl);
        assertTrue(binding.irBase2 instanceof IncludeIrRecyclerBindingImpl);
        assertSame(binding.getRoot(), binding.irBase3.getRoot().getParent());
        assertNotNull(binding.irBase2.recyclerListView);
        assertSame(binding.irBase2, DataBindingUtil.findBinding(binding.irBase2.recyclerListView));
    }
}
