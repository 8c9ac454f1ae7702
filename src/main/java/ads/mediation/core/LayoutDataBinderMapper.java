/*
 * Connects layout resource ids, root-view tag strings and view binding classes, filling in the
 * Android data binding library's DataBinderMapper contract. getLayoutId turns a tag such as
 * "layout/fragment_home_0" into the matching R.layout id. getDataBinder takes such an id with the
 * inflated view, checks that the view carries exactly that same tag, and only then builds the
 * binding. convertBrIdToString turns a numeric binding variable id into a name by indexing the
 * BrIdLookup table. Nothing is stored per instance, so each call depends only on its arguments and
 * on constant tables.
 */
package ads.mediation.core;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.elmelin.money.R;
import com.elmelin.money.databinding.ActivityBalanceBinding;
import com.elmelin.money.databinding.ActivityHowToWorkBinding;
import com.elmelin.money.databinding.ActivityLevelEarnBinding;
import com.elmelin.money.databinding.ActivityLoginBinding;
import com.elmelin.money.databinding.ActivityLoginDetailBinding;
import com.elmelin.money.databinding.ActivityMainBinding;
import com.elmelin.money.databinding.ActivityNetworkBinding;
import com.elmelin.money.databinding.ActivityNewsDetailBinding;
import com.elmelin.money.databinding.ActivityRedeemBinding;
import com.elmelin.money.databinding.ActivitySpinBinding;
import com.elmelin.money.databinding.ActivitySubscribeBinding;
import com.elmelin.money.databinding.ActivityThankYouBinding;
import com.elmelin.money.databinding.ActivityUserByLevelBinding;
import com.elmelin.money.databinding.AdapterNewsBinding;
import com.elmelin.money.databinding.AdapterNotficationBinding;
import com.elmelin.money.databinding.AdapterRedeemBinding;
import com.elmelin.money.databinding.AdapterTransactionBinding;
import com.elmelin.money.databinding.AdapterUserBinding;
import com.elmelin.money.databinding.ExitDialogBinding;
import com.elmelin.money.databinding.FragmentBusinessBinding;
import com.elmelin.money.databinding.FragmentEducationBinding;
import com.elmelin.money.databinding.FragmentEntertainmentBinding;
import com.elmelin.money.databinding.FragmentHomeBinding;
import com.elmelin.money.databinding.FragmentNotificationBinding;
import com.elmelin.money.databinding.FragmentOfferBinding;
import com.elmelin.money.databinding.FragmentPoliticsBinding;
import com.elmelin.money.databinding.FragmentQuizBinding;
import com.elmelin.money.databinding.FragmentRedeemListBinding;
import com.elmelin.money.databinding.FragmentSettingBinding;
import com.elmelin.money.databinding.FragmentTechnologyBinding;
import com.elmelin.money.databinding.FragmentTopBinding;
import com.elmelin.money.databinding.FragmentTransactionListBinding;
import com.elmelin.money.databinding.FragmentWorldBinding;
import com.elmelin.money.databinding.GeneralDialogBinding;
import com.elmelin.money.databinding.RateDialogBinding;
import com.elmelin.money.databinding.UpdateDialogBinding;

/**
 * Has no fields. Its 36 layouts appear in both getDataBinder and getLayoutId, and each is paired
 * with one identical tag string in both places. A layout added to one switch must be added to the
 * other with the same string. Otherwise getLayoutId can return an id that getDataBinder answers
 * with null, or getDataBinder can require a tag that getLayoutId does not recognize.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {
    /**
     * Looks up the name of a binding variable id by using the id as an index into brIdNames.
     * Example: id 0 gives "_all", id 10 gives "news" and id 14 gives "user". Id 15, id -1 and any
     * other id outside 0 to 14 gives null.
     */
    @Override
    public String convertBrIdToString(int id) {
        // Both bounds are checked because Java throws ArrayIndexOutOfBoundsException for an index
        // below zero or at length or above. Without this check the method would throw on those ids
        // instead of returning null.
        if (id >= 0 && id < BrIdLookup.brIdNames.length) {
            return BrIdLookup.brIdNames[id];
        }
        // Null means this mapper has no name for the id. Callers get a value rather than an
        // exception for any int.
        return null;
    }

    /**
     * Builds the binding for a single inflated root view. layoutId picks the case. The view's tag
     * is then compared with the one string that getLayoutId maps to that same id. This way a view
     * from a different layout, or a view whose tag was replaced, is rejected before any binding
     * object is constructed.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Every case takes the same three steps. A null tag throws RuntimeException. A tag not
        // exactly equal to the expected string throws IllegalArgumentException that includes the
        // received value. Any other tag leads to a new binding built from component and view. Each
        // case ends in a return or a throw, so control never falls through into the next case.
        switch (layoutId) {
            // Example: layoutId R.layout.exit_dialog with a view tagged "layout/exit_dialog_0"
            // passes both checks and yields a new ExitDialogBinding. The same call with a view
            // tagged "layout/rate_dialog_0" throws IllegalArgumentException with that tag in its
            // message.
            case R.layout.exit_dialog:
                // The tag is read once and the same object is used for both checks.
                Object tag = view.getTag();
                if (tag == null) {
                    // This message does not name the layout, unlike the wrong-tag message below,
                    // so a null tag is reported the same way for every case.
                    throw new RuntimeException("view must have a tag");
                }
                // The expected literal is the receiver of equals. The comparison therefore works
                // for any tag object, and a tag that is not a String, such as an Integer, never
                // matches and goes to the exception.
                if (!"layout/exit_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for exit_dialog is invalid. Received: " + tag);
                }
                // component is passed to the binding constructor without being checked here.
                return new ExitDialogBinding(component, view);

            // Each case declares its own variable (tag1, tag2 and so on) because every case shares
            // the scope of the switch block. A second declaration named tag there would not
            // compile.
            case R.layout.rate_dialog:
                Object tag1 = view.getTag();
                if (tag1 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/rate_dialog_0".equals(tag1)) {
                    throw new IllegalArgumentException("The tag for rate_dialog is invalid. Received: " + tag1);
                }
                return new RateDialogBinding(component, view);
            case R.layout.update_dialog:
                Object tag2 = view.getTag();
                if (tag2 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/update_dialog_0".equals(tag2)) {
                    throw new IllegalArgumentException("The tag for update_dialog is invalid. Received: " + tag2);
                }
                return new UpdateDialogBinding(component, view);
            // The activity layouts start here. The checks are unchanged; only the expected string
            // and the binding class differ.
            case R.layout.activity_balance:
                Object tag3 = view.getTag();
                if (tag3 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_balance_0".equals(tag3)) {
                    throw new IllegalArgumentException("The tag for activity_balance is invalid. Received: " + tag3);
                }
                return new ActivityBalanceBinding(component, view);
            // Every expected string has the form "layout/" plus the layout name plus "_0". That is
            // the same form getLayoutId switches on, which keeps the two directions consistent.
            case R.layout.activity_how_to_work:
                Object tag4 = view.getTag();
                if (tag4 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_how_to_work_0".equals(tag4)) {
                    throw new IllegalArgumentException("The tag for activity_how_to_work is invalid. Received: " + tag4);
                }
                return new ActivityHowToWorkBinding(component, view);
            case R.layout.activity_level_earn:
                Object tag5 = view.getTag();
                if (tag5 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_level_earn_0".equals(tag5)) {
                    throw new IllegalArgumentException("The tag for activity_level_earn is invalid. Received: " + tag5);
                }
                return new ActivityLevelEarnBinding(component, view);
            case R.layout.activity_login:
                Object tag6 = view.getTag();
                if (tag6 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_login_0".equals(tag6)) {
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag6);
                }
                return new ActivityLoginBinding(component, view);
            // activity_login and activity_login_detail have separate exact tags. Their shared
            // prefix never lets a view from one pass the check for the other, because equals
            // compares the whole string.
            case R.layout.activity_login_detail:
                Object tag7 = view.getTag();
                if (tag7 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_login_detail_0".equals(tag7)) {
                    throw new IllegalArgumentException("The tag for activity_login_detail is invalid. Received: " + tag7);
                }
                return new ActivityLoginDetailBinding(component, view);
            case R.layout.activity_main:
                Object tag8 = view.getTag();
                if (tag8 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_main_0".equals(tag8)) {
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag8);
                }
                return new ActivityMainBinding(component, view);
            case R.layout.activity_network:
                Object tag9 = view.getTag();
                if (tag9 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_network_0".equals(tag9)) {
                    throw new IllegalArgumentException("The tag for activity_network is invalid. Received: " + tag9);
                }
                return new ActivityNetworkBinding(component, view);
            case R.layout.activity_news_detail:
                Object tag10 = view.getTag();
                if (tag10 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_news_detail_0".equals(tag10)) {
                    throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag10);
                }
                return new ActivityNewsDetailBinding(component, view);
            // activity_redeem, adapter_redeem and fragment_redeem_list each have their own id and
            // tag. A view inflated from one of them but passed with another's layoutId fails here
            // with IllegalArgumentException.
            case R.layout.activity_redeem:
                Object tag11 = view.getTag();
                if (tag11 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_redeem_0".equals(tag11)) {
                    throw new IllegalArgumentException("The tag for activity_redeem is invalid. Received: " + tag11);
                }
                return new ActivityRedeemBinding(component, view);
            case R.layout.activity_spin:
                Object tag12 = view.getTag();
                if (tag12 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_spin_0".equals(tag12)) {
                    throw new IllegalArgumentException("The tag for activity_spin is invalid. Received: " + tag12);
                }
                return new ActivitySpinBinding(component, view);
            case R.layout.activity_subscribe:
                Object tag13 = view.getTag();
                if (tag13 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_subscribe_0".equals(tag13)) {
                    throw new IllegalArgumentException("The tag for activity_subscribe is invalid. Received: " + tag13);
                }
                return new ActivitySubscribeBinding(component, view);
            case R.layout.activity_thank_you:
                Object tag14 = view.getTag();
                if (tag14 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_thank_you_0".equals(tag14)) {
                    throw new IllegalArgumentException("The tag for activity_thank_you is invalid. Received: " + tag14);
                }
                return new ActivityThankYouBinding(component, view);
            case R.layout.activity_user_by_level:
                Object tag15 = view.getTag();
                if (tag15 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_user_by_level_0".equals(tag15)) {
                    throw new IllegalArgumentException("The tag for activity_user_by_level is invalid. Received: " + tag15);
                }
                return new ActivityUserByLevelBinding(component, view);
            // The adapter layouts begin here and follow the same tag form, including the trailing
            // "_0".
            case R.layout.adapter_news:
                Object tag16 = view.getTag();
                if (tag16 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/adapter_news_0".equals(tag16)) {
                    throw new IllegalArgumentException("The tag for adapter_news is invalid. Received: " + tag16);
                }
                return new AdapterNewsBinding(component, view);
            // This expected string must match the getLayoutId case for adapter_notfication
            // character for character. The spelling is shared by the layout id, the tag and the
            // binding class, and exact equality gives no leeway.
            case R.layout.adapter_notfication:
                Object tag17 = view.getTag();
                if (tag17 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/adapter_notfication_0".equals(tag17)) {
                    throw new IllegalArgumentException("The tag for adapter_notfication is invalid. Received: " + tag17);
                }
                return new AdapterNotficationBinding(component, view);
            case R.layout.adapter_redeem:
                Object tag18 = view.getTag();
                if (tag18 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/adapter_redeem_0".equals(tag18)) {
                    throw new IllegalArgumentException("The tag for adapter_redeem is invalid. Received: " + tag18);
                }
                return new AdapterRedeemBinding(component, view);
            case R.layout.adapter_transaction:
                Object tag19 = view.getTag();
                if (tag19 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/adapter_transaction_0".equals(tag19)) {
                    throw new IllegalArgumentException("The tag for adapter_transaction is invalid. Received: " + tag19);
                }
                return new AdapterTransactionBinding(component, view);
            case R.layout.adapter_user:
                Object tag20 = view.getTag();
                if (tag20 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/adapter_user_0".equals(tag20)) {
                    throw new IllegalArgumentException("The tag for adapter_user is invalid. Received: " + tag20);
                }
                return new AdapterUserBinding(component, view);
            // The fragment layouts run from here through fragment_world with the same pattern.
            case R.layout.fragment_business:
                Object tag21 = view.getTag();
                if (tag21 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_business_0".equals(tag21)) {
                    throw new IllegalArgumentException("The tag for fragment_business is invalid. Received: " + tag21);
                }
                return new FragmentBusinessBinding(component, view);
            case R.layout.fragment_education:
                Object tag22 = view.getTag();
                if (tag22 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_education_0".equals(tag22)) {
                    throw new IllegalArgumentException("The tag for fragment_education is invalid. Received: " + tag22);
                }
                return new FragmentEducationBinding(component, view);
            case R.layout.fragment_entertainment:
                Object tag23 = view.getTag();
                if (tag23 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_entertainment_0".equals(tag23)) {
                    throw new IllegalArgumentException("The tag for fragment_entertainment is invalid. Received: " + tag23);
                }
                return new FragmentEntertainmentBinding(component, view);
            // Example: layoutId R.layout.fragment_home and tag "layout/fragment_home_0" yield a
            // FragmentHomeBinding. A tag of "layout/fragment_home_1" fails the equals check and
            // throws.
            case R.layout.fragment_home:
                Object tag24 = view.getTag();
                if (tag24 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_home_0".equals(tag24)) {
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag24);
                }
                return new FragmentHomeBinding(component, view);
            case R.layout.fragment_notification:
                Object tag25 = view.getTag();
                if (tag25 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_notification_0".equals(tag25)) {
                    throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag25);
                }
                return new FragmentNotificationBinding(component, view);
            case R.layout.fragment_offer:
                Object tag26 = view.getTag();
                if (tag26 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_offer_0".equals(tag26)) {
                    throw new IllegalArgumentException("The tag for fragment_offer is invalid. Received: " + tag26);
                }
                return new FragmentOfferBinding(component, view);
            case R.layout.fragment_politics:
                Object tag27 = view.getTag();
                if (tag27 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_politics_0".equals(tag27)) {
                    throw new IllegalArgumentException("The tag for fragment_politics is invalid. Received: " + tag27);
                }
                return new FragmentPoliticsBinding(component, view);
            case R.layout.fragment_quiz:
                Object tag28 = view.getTag();
                if (tag28 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_quiz_0".equals(tag28)) {
                    throw new IllegalArgumentException("The tag for fragment_quiz is invalid. Received: " + tag28);
                }
                return new FragmentQuizBinding(component, view);
            case R.layout.fragment_redeem_list:
                Object tag29 = view.getTag();
                if (tag29 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_redeem_list_0".equals(tag29)) {
                    throw new IllegalArgumentException("The tag for fragment_redeem_list is invalid. Received: " + tag29);
                }
                return new FragmentRedeemListBinding(component, view);
            case R.layout.fragment_setting:
                Object tag30 = view.getTag();
                if (tag30 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_setting_0".equals(tag30)) {
                    throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag30);
                }
                return new FragmentSettingBinding(component, view);
            case R.layout.fragment_technology:
                Object tag31 = view.getTag();
                if (tag31 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_technology_0".equals(tag31)) {
                    throw new IllegalArgumentException("The tag for fragment_technology is invalid. Received: " + tag31);
                }
                return new FragmentTechnologyBinding(component, view);
            case R.layout.fragment_top:
                Object tag32 = view.getTag();
                if (tag32 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_top_0".equals(tag32)) {
                    throw new IllegalArgumentException("The tag for fragment_top is invalid. Received: " + tag32);
                }
                return new FragmentTopBinding(component, view);
            // fragment_transaction_list and adapter_transaction are different layouts with
            // different tags, so neither view passes the other's check.
            case R.layout.fragment_transaction_list:
                Object tag33 = view.getTag();
                if (tag33 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_transaction_list_0".equals(tag33)) {
                    throw new IllegalArgumentException("The tag for fragment_transaction_list is invalid. Received: " + tag33);
                }
                return new FragmentTransactionListBinding(component, view);
            case R.layout.fragment_world:
                Object tag34 = view.getTag();
                if (tag34 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_world_0".equals(tag34)) {
                    throw new IllegalArgumentException("The tag for fragment_world is invalid. Received: " + tag34);
                }
                return new FragmentWorldBinding(component, view);
            // general_dialog is handled apart from the other three dialog layouts, after the
            // fragment layouts. The order of cases in a switch does not change which case runs.
            case R.layout.general_dialog:
                Object tag35 = view.getTag();
                if (tag35 == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/general_dialog_0".equals(tag35)) {
                    throw new IllegalArgumentException("The tag for general_dialog is invalid. Received: " + tag35);
                }
                return new GeneralDialogBinding(component, view);
        }
        // Reached for any layoutId without a case, including the 0 that getLayoutId returns for an
        // unknown tag. The view is not read on this path, and null tells the caller this mapper
        // has no binding for that layout.
        return null;
    }

    /**
     * Overload for a layout given as several root views. It returns null for every layoutId and
     * never reads views, so none of the 36 layouts above can be bound through this path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverse lookup from a root view's tag to its layout id; its result is the kind of id that
     * getDataBinder switches on. Example: "layout/fragment_quiz_0" returns R.layout.fragment_quiz,
     * while "layout/fragment_quiz_1" or "fragment_quiz" returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null check must come first, because a switch on a null String throws
        // NullPointerException. With this check a missing tag returns 0 instead.
        if (tag == null) {
            return 0;
        }
        // A String switch matches on exact equality, so case, prefix and suffix must all agree
        // with a case label for a layout id to be returned.
        switch (tag) {
            // The cases follow the same order as in getDataBinder, so the two tables can be
            // compared line by line when a layout is added or removed.
            case "layout/exit_dialog_0":
                return R.layout.exit_dialog;
            case "layout/rate_dialog_0":
                return R.layout.rate_dialog;
            case "layout/update_dialog_0":
                return R.layout.update_dialog;
            case "layout/activity_balance_0":
                return R.layout.activity_balance;
            case "layout/activity_how_to_work_0":
                return R.layout.activity_how_to_work;
            case "layout/activity_level_earn_0":
                return R.layout.activity_level_earn;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_login_detail_0":
                return R.layout.activity_login_detail;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_network_0":
                return R.layout.activity_network;
            case "layout/activity_news_detail_0":
                return R.layout.activity_news_detail;
            case "layout/activity_redeem_0":
                return R.layout.activity_redeem;
            case "layout/activity_spin_0":
                return R.layout.activity_spin;
            case "layout/activity_subscribe_0":
                return R.layout.activity_subscribe;
            case "layout/activity_thank_you_0":
                return R.layout.activity_thank_you;
            case "layout/activity_user_by_level_0":
                return R.layout.activity_user_by_level;
            case "layout/adapter_news_0":
                return R.layout.adapter_news;
            // This label must match the string checked in getDataBinder's adapter_notfication
            // case; otherwise that layout's views cannot round-trip from tag to binding.
            case "layout/adapter_notfication_0":
                return R.layout.adapter_notfication;
            case "layout/adapter_redeem_0":
                return R.layout.adapter_redeem;
            case "layout/adapter_transaction_0":
                return R.layout.adapter_transaction;
            case "layout/adapter_user_0":
                return R.layout.adapter_user;
            case "layout/fragment_business_0":
                return R.layout.fragment_business;
            case "layout/fragment_education_0":
                return R.layout.fragment_education;
            case "layout/fragment_entertainment_0":
                return R.layout.fragment_entertainment;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_notification_0":
                return R.layout.fragment_notification;
            case "layout/fragment_offer_0":
                return R.layout.fragment_offer;
            case "layout/fragment_politics_0":
                return R.layout.fragment_politics;
            case "layout/fragment_quiz_0":
                return R.layout.fragment_quiz;
            case "layout/fragment_redeem_list_0":
                return R.layout.fragment_redeem_list;
            case "layout/fragment_setting_0":
                return R.layout.fragment_setting;
            case "layout/fragment_technology_0":
                return R.layout.fragment_technology;
            case "layout/fragment_top_0":
                return R.layout.fragment_top;
            case "layout/fragment_transaction_list_0":
                return R.layout.fragment_transaction_list;
            case "layout/fragment_world_0":
                return R.layout.fragment_world;
            case "layout/general_dialog_0":
                return R.layout.general_dialog;
        }
        // 0 is the not-found result for any tag without a case. Android resource ids are never 0,
        // so it cannot be confused with a real layout id. getDataBinder has no case for 0 and
        // returns null for it.
        return 0;
    }

    /**
     * Nested static holder for the table behind convertBrIdToString. Its array is created when the
     * nested class is first used.
     */
    static class BrIdLookup {
        /**
         * An entry's position is its id. Index 0 is "_all", 1 is "image", 2 to 9 are "level1" to
         * "level8", 10 is "news", 11 is "notification", 12 is "redeem", 13 is "transaction" and 14
         * is "user". Inserting, removing or reordering an entry shifts every later id and changes
         * what convertBrIdToString returns for it.
         */
        static String[] brIdNames = new String[]{
                "_all",
                "image",
                "level1",
                "level2",
                "level3",
                "level4",
                "level5",
                "level6",
                "level7",
                "level8",
                "news",
                "notification",
                "redeem",
                "transaction",
                "user"
        };
    }
}
