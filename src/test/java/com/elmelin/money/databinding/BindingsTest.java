/*
 * Checks the app's data-binding classes under Robolectric, using one layout inflater wrapped in
 * the app theme. One test hands an inflated root view straight to the mapper and checks that the
 * mapper turns the root's tag back into the layout id. Another walks every field of R.layout and
 * keeps the layouts the mapper recognises by their "layout/<name>_0" tag. For each, it checks the
 * layout inflates to a binding named after it, with every view field set. The last two tests bind
 * Gson-parsed pojos, run the pending bindings and read the TextView texts that result.
 */
package com.elmelin.money.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelin.money.R;
import com.elmelin.money.pojos.NetworkPojo;
import com.elmelin.money.pojos.NotificationPojo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import ads.mediation.core.LayoutDataBinderMapper;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Wrapping the application in AppTheme lets layouts that use theme attributes inflate without
     * an activity; the inflater is shared by all four tests.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    private final Gson gson = new Gson();

    @Test
    public void mapperBindsAnInflatedRootAndMapsItsTagBack() {
        // A null parent makes root the layout's own top view, the one that carries the binding
        // tag.
        View root = inflater.inflate(R.layout.fragment_politics, null);
        // The tag is read before getDataBinder runs, so the assertion below uses the value the
        // inflater left on the view.
        Object tag = root.getTag();
        LayoutDataBinderMapper mapper = new LayoutDataBinderMapper();

        // Going through the mapper directly, rather than DataBindingUtil, tests its own layout-id
        // dispatch; a null component is passed.
        FragmentPoliticsBinding binding = (FragmentPoliticsBinding) mapper.getDataBinder(null, root, R.layout.fragment_politics);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.rec_politics), binding.recPolitics);
        // The tag has the form "layout/fragment_politics_0", and getLayoutId must map it back to
        // the same id.
        assertEquals(R.layout.fragment_politics, mapper.getLayoutId((String) tag));
    }

    @Test
    public void everyMappedLayoutInflatesToItsBindingWithAllItsViews() throws Exception {
        LayoutDataBinderMapper mapper = new LayoutDataBinderMapper();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            // Keeps only the layouts whose "layout/<name>_0" key maps back to that field's own id;
            // fragment_politics, for example, is looked up as "layout/fragment_politics_0". Any
            // layout the mapper doesn't know is skipped.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != layout.getInt(null)) continue;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            StringBuilder name = new StringBuilder();
            // Upper-cases the first letter of each underscore-separated part, so
            // adapter_notfication must produce a class named AdapterNotficationBinding.
            for (String part : layout.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name + "Binding", binding.getClass().getSimpleName());
            for (Field view : binding.getClass().getFields()) {
                // Only instance fields of a View type are checked; static fields and bound
                // variables are ignored, and a failure names the layout and field.
                if (View.class.isAssignableFrom(view.getType()) && !Modifier.isStatic(view.getModifiers())) {
                    assertNotNull(layout.getName() + "." + view.getName(), view.get(binding));
                }
            }
            mapped++;
        }
        // Pins the number of data-bound layouts, so adding or dropping one changes this count.
        assertEquals(36, mapped);
    }

    @Test
    public void networkShowsEachLevelInItsRow() {
        ActivityNetworkBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_network, null, false);
        // Level i+1 gets total 3*(i+1) and earning 7*(i+1) as strings, so level 3 carries "9" and
        // "21".
        NetworkPojo.Data.Team[] teams = new NetworkPojo.Data.Team[8];
        for (int i = 0; i < 8; i++) {
            teams[i] = gson.fromJson("{\"total\":\"" + (i + 1) * 3 + "\",\"earning\":\"" + (i + 1) * 7 + "\"}", NetworkPojo.Data.Team.class);
        }
        binding.setLevel1(teams[0]);
        binding.setLevel2(teams[1]);
        binding.setLevel3(teams[2]);
        binding.setLevel4(teams[3]);
        binding.setLevel5(teams[4]);
        binding.setLevel6(teams[5]);
        binding.setLevel7(teams[6]);
        binding.setLevel8(teams[7]);
        // Runs the bindings now instead of on the next frame, so the TextViews hold their values
        // before they are read.
        binding.executePendingBindings();

        // The leading "|" lets every row match the same pattern; level 2, for example, must appear
        // as "|Level 2|6|14 Rs.|" in consecutive TextViews.
        String shown = texts(binding.getRoot(), new StringBuilder("|")).toString();
        for (int i = 1; i <= 8; i++) {
            assertTrue(shown, shown.contains("|Level " + i + "|" + i * 3 + "|" + i * 7 + " Rs.|"));
        }
    }

    @Test
    public void notificationRowShowsTextAsTitleAndDateAsDate() {
        AdapterNotficationBinding binding = DataBindingUtil.inflate(inflater, R.layout.adapter_notfication, null, false);
        // The JSON key created_date must reach the date view through the pojo, and text must reach
        // the title view.
        binding.setNotification(gson.fromJson("{\"text\":\"Bonus added\",\"created_date\":\"2024-05-01\"}", NotificationPojo.Data.class));
        binding.executePendingBindings();

        assertEquals("Bonus added", binding.txtNotificationTitle.getText().toString());
        assertEquals("2024-05-01", binding.txtDate.getText().toString());
    }

    /**
     * Collects text depth-first, putting a view's own text before its children's and ending each
     * entry with '|'.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
