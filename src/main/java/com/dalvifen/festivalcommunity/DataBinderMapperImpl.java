/*
 * Maps this module's layout resource ids to the ViewDataBinding classes that wrap inflated views,
 * in two steps: a static SparseIntArray turns an R.layout id into a small local constant, and a
 * switch on that constant checks the root view's tag and builds the matching binding. A layout
 * inflated with one root goes through the View overload of getDataBinder, while two layouts can
 * also be bound from several roots through the View[] overload. Layouts missing from the table
 * give null, and collectDependencies lists the mappers of two other modules. getLayoutId runs the
 * mapping the other way, from a tag string back to an R.layout id, by reflecting on R.layout. The
 * table is filled once in the static initializer and only read after that.
 */
package com.dalvifen.festivalcommunity;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import o.AccountFormBinding;
import o.ActivityMainBinding;
import o.AppBarMainBinding;
import o.CollapseTitleToolbarBinding;
import o.CommunityDirectoryListItemBinding;
import o.DialogRejectionBinding;
import o.DialogSearchBinding;
import o.DialogUpdateSettingBinding;
import o.DialogWithCollapseTitleBinding;
import o.DialogWrongIvivaAssignmentBinding;
import o.EvaluationEmojiLayoutBinding;
import o.FragmentAccountActivationBinding;
import o.FragmentCommunityDirectoryBinding;
import o.FragmentCommunityDirectoryDetailsBinding;
import o.FragmentDynamicViewsBinding;
import o.FragmentEvaluationSurveyBinding;
import o.FragmentFileImageWebViewDialogBinding;
import o.FragmentGatePassDetailsBinding;
import o.FragmentHomeBinding;
import o.FragmentMyAccountBinding;
import o.FragmentMyTicketsBinding;
import o.FragmentMyUnitsBinding;
import o.FragmentNotificationListBinding;
import o.FragmentOutOfAppBinding;
import o.FragmentProfileBinding;
import o.FragmentRejectionBinding;
import o.PendingResultUtil;
import o.FragmentRequestAccountBinding;
import o.FragmentRequestGatePassBinding;
import o.FragmentRequestGatePassBindingImpl;
import o.FragmentRespondTicketBinding;
import o.FragmentScanForAccessBinding;
import o.FragmentScanForCheckBinding;
import o.FragmentSearchBinding;
import o.FragmentSplashBinding;
import o.FragmentTicketDetailsBinding;
import o.FragmentTicketDetailsParentBinding;
import app.FragmentUpdateSettingBinding;
import app.UnitSelectionBindingImpl;
import o.FragmentVisitCheckerBinding;
import o.FragmentWebPageBinding;
import o.FragmentWrongIvivaAssignmentBinding;
import o.HomeListItemBinding;
import o.IncludeServiceSpinnersBinding;
import o.IncludeUserUnitsSelectionBinding;
import o.InputBindingImpl;
import o.ItemAttachedFileBinding;
import o.ItemChatBinding;
import o.ItemEmoteBinding;
import o.ItemImageBinding;
import o.ItemTicketBinding;
import o.ItemUnitInfoBinding;
import o.ItemUserUnitBinding;
import o.LayoutAppBarBinding;
import o.LayoutButtonUploadBinding;
import o.LayoutRequestServiceMyUnitsBinding;
import o.NavMainHeaderBinding;
import o.NotificationListItemBinding;
import o.ScanDetailsLayoutBindingImpl;
import o.RequestServiceBinding;
import o.SearchFieldBindingImpl;
import o.FragmentDetailBindingImpl;
import o.SignInFormBindingImpl;
import o.VisitCheckerListItemBinding;

/**
 * Each call below runs one SparseIntArray lookup and at most one switch, and every successful call
 * builds a new binding object; nothing is cached in this class, so two calls for the same view
 * return two separate bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. The > 0
   * tests in both getDataBinder overloads and in getLayoutId read 0 as "not in this table", so no
   * constant here may be 0 or negative, and each value must stay unique.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_APPBARMAIN = 2;

  private static final int LAYOUT_COLLAPSETITLETOOLBAR = 3;

  private static final int LAYOUT_COMMUNITYDIRECTORYLISTITEM = 4;

  private static final int LAYOUT_DIALOGREJECTION = 5;

  private static final int LAYOUT_DIALOGSEARCH = 6;

  private static final int LAYOUT_DIALOGUPDATESETTING = 7;

  private static final int LAYOUT_DIALOGWITHCOLLAPSETITLE = 8;

  private static final int LAYOUT_DIALOGWRONGIVIVAASSIGNMENT = 9;

  private static final int LAYOUT_EVALUATIONEMOJILAYOUT = 10;

  private static final int LAYOUT_FRAGMENTACCOUNTACTIVATION = 11;

  private static final int LAYOUT_FRAGMENTCOMMUNITYDIRECTORY = 12;

  private static final int LAYOUT_FRAGMENTCOMMUNITYDIRECTORYDETAILS = 13;

  /**
   * The binding that the switch builds for this layout has a class name that does not follow the
   * layout name. The case block ties the two together, not this constant.
   */
  private static final int LAYOUT_FRAGMENTCOMMUNITYDIRECTORYFILTER = 14;

  private static final int LAYOUT_FRAGMENTDYNAMICVIEWS = 15;

  private static final int LAYOUT_FRAGMENTEVALUATIONSURVEY = 16;

  private static final int LAYOUT_FRAGMENTFILEIMAGEWEBVIEWDIALOG = 17;

  private static final int LAYOUT_FRAGMENTFILTERSDIALOG = 18;

  private static final int LAYOUT_FRAGMENTGATEPASSDETAILS = 19;

  private static final int LAYOUT_FRAGMENTHOME = 20;

  private static final int LAYOUT_FRAGMENTLOGIN = 21;

  private static final int LAYOUT_FRAGMENTMYACCOUNT = 22;

  private static final int LAYOUT_FRAGMENTMYTICKETS = 23;

  private static final int LAYOUT_FRAGMENTMYUNITS = 24;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 25;

  private static final int LAYOUT_FRAGMENTOUTOFAPP = 26;

  private static final int LAYOUT_FRAGMENTPROFILE = 27;

  private static final int LAYOUT_FRAGMENTREJECTION = 28;

  private static final int LAYOUT_FRAGMENTREQUESTACCOUNT = 29;

  private static final int LAYOUT_FRAGMENTREQUESTGATEPASS = 30;

  private static final int LAYOUT_FRAGMENTREQUESTSERVICE = 31;

  private static final int LAYOUT_FRAGMENTRESPONDTICKET = 32;

  private static final int LAYOUT_FRAGMENTSCANFORACCESS = 33;

  private static final int LAYOUT_FRAGMENTSCANFORCHECK = 34;

  private static final int LAYOUT_FRAGMENTSEARCH = 35;

  private static final int LAYOUT_FRAGMENTSPLASH = 36;

  private static final int LAYOUT_FRAGMENTTICKETDETAILS = 37;

  private static final int LAYOUT_FRAGMENTTICKETDETAILSPARENT = 38;

  private static final int LAYOUT_FRAGMENTUPDATESETTING = 39;

  private static final int LAYOUT_FRAGMENTVISITCHECKER = 40;

  private static final int LAYOUT_FRAGMENTWEBPAGE = 41;

  private static final int LAYOUT_FRAGMENTWRONGIVIVAASSIGNMENT = 42;

  private static final int LAYOUT_HOMELISTITEM = 43;

  private static final int LAYOUT_INCLUDESERVICESPINNERS = 44;

  private static final int LAYOUT_INCLUDEUSERUNITSSELECTION = 45;

  private static final int LAYOUT_ITEMATTACHEDFILE = 46;

  private static final int LAYOUT_ITEMCHAT = 47;

  private static final int LAYOUT_ITEMEMOTE = 48;

  private static final int LAYOUT_ITEMIMAGE = 49;

  private static final int LAYOUT_ITEMTICKET = 50;

  private static final int LAYOUT_ITEMUNITINFO = 51;

  private static final int LAYOUT_ITEMUSERUNIT = 52;

  private static final int LAYOUT_LAYOUTAPPBAR = 53;

  private static final int LAYOUT_LAYOUTBUTTONUPLOAD = 54;

  private static final int LAYOUT_LAYOUTREQUESTSERVICEMYUNITS = 55;

  private static final int LAYOUT_LAYOUTREQUESTSERVICEPUBLICAREA = 56;

  private static final int LAYOUT_NAVMAINHEADER = 57;

  private static final int LAYOUT_NOTIFICATIONLISTITEM = 58;

  private static final int LAYOUT_SCANDETAILS = 59;

  private static final int LAYOUT_SEARCHLISTITEM = 60;

  private static final int LAYOUT_VISITCHECKERLISTITEM = 61;

  /**
   * The value 62 follows the other constants in number, but its put sits between the web page and
   * wrong-assignment entries. Only its uniqueness, its sign and its matching case in the View
   * switch matter.
   */
  private static final int LAYOUT_FRAGMENTABOUTUS = 62;

  /**
   * Keys are R.layout ids and values are the local constants above. The argument 61 is only an
   * initial capacity. The static block puts 62 entries, and SparseIntArray grows to hold them. The
   * array is written only in the static initializer, and every later access is a get.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(61);

  static {
    // Each of the 62 local constants is put exactly once. A new layout needs three matching edits:
    // a constant, a put here, and a case in the View switch (plus one in the View[] switch if its
    // roots come as an array). Without the put the layout returns null, and without the case the
    // switch falls through to null. A repeated key would overwrite the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collapse_title_toolbar, LAYOUT_COLLAPSETITLETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_directory_list_item, LAYOUT_COMMUNITYDIRECTORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rejection, LAYOUT_DIALOGREJECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_search, LAYOUT_DIALOGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_setting, LAYOUT_DIALOGUPDATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_with_collapse_title, LAYOUT_DIALOGWITHCOLLAPSETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wrong_iviva_assignment, LAYOUT_DIALOGWRONGIVIVAASSIGNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.evaluation_emoji_layout, LAYOUT_EVALUATIONEMOJILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_activation, LAYOUT_FRAGMENTACCOUNTACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_directory, LAYOUT_FRAGMENTCOMMUNITYDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_directory_details, LAYOUT_FRAGMENTCOMMUNITYDIRECTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_directory_filter, LAYOUT_FRAGMENTCOMMUNITYDIRECTORYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_views, LAYOUT_FRAGMENTDYNAMICVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluation_survey, LAYOUT_FRAGMENTEVALUATIONSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_image_web_view_dialog, LAYOUT_FRAGMENTFILEIMAGEWEBVIEWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filters_dialog, LAYOUT_FRAGMENTFILTERSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gate_pass_details, LAYOUT_FRAGMENTGATEPASSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_account, LAYOUT_FRAGMENTMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_tickets, LAYOUT_FRAGMENTMYTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_units, LAYOUT_FRAGMENTMYUNITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_list, LAYOUT_FRAGMENTNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_out_of_app, LAYOUT_FRAGMENTOUTOFAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rejection, LAYOUT_FRAGMENTREJECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_account, LAYOUT_FRAGMENTREQUESTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_gate_pass, LAYOUT_FRAGMENTREQUESTGATEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_service, LAYOUT_FRAGMENTREQUESTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_respond_ticket, LAYOUT_FRAGMENTRESPONDTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_for_access, LAYOUT_FRAGMENTSCANFORACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_for_check, LAYOUT_FRAGMENTSCANFORCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_details, LAYOUT_FRAGMENTTICKETDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_details_parent, LAYOUT_FRAGMENTTICKETDETAILSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_setting, LAYOUT_FRAGMENTUPDATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visit_checker, LAYOUT_FRAGMENTVISITCHECKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_page, LAYOUT_FRAGMENTWEBPAGE);
    // SparseIntArray keeps its keys sorted itself, so the place of a put in this block has no
    // effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wrong_iviva_assignment, LAYOUT_FRAGMENTWRONGIVIVAASSIGNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_list_item, LAYOUT_HOMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_service_spinners, LAYOUT_INCLUDESERVICESPINNERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_user_units_selection, LAYOUT_INCLUDEUSERUNITSSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attached_file, LAYOUT_ITEMATTACHEDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat, LAYOUT_ITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emote, LAYOUT_ITEMEMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket, LAYOUT_ITEMTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_unit_info, LAYOUT_ITEMUNITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_unit, LAYOUT_ITEMUSERUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_bar, LAYOUT_LAYOUTAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_button_upload, LAYOUT_LAYOUTBUTTONUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_request_service_my_units, LAYOUT_LAYOUTREQUESTSERVICEMYUNITS);
    // This layout is bound in its case below by SearchFieldBindingImpl, not by a class named after
    // the layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_request_service_public_area, LAYOUT_LAYOUTREQUESTSERVICEPUBLICAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_main_header, LAYOUT_NAVMAINHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_list_item, LAYOUT_NOTIFICATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_details, LAYOUT_SCANDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_list_item, LAYOUT_SEARCHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.visit_checker_list_item, LAYOUT_VISITCHECKERLISTITEM);
  }

  /**
   * Turns a single inflated root into its binding: translate the layout id, require a tag, then
   * require the tag to name the same layout with the suffix _0. For example,
   * R.layout.fragment_splash maps to 36, the root's tag must equal "layout/fragment_splash_0", and
   * a new FragmentSplashBinding comes back. With tag "layout/fragment_home_0" instead, it throws
   * IllegalArgumentException naming fragment_splash.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module, or any int not put above, reads as 0 here and skips to the
    // null return, so such views are never checked for a tag by this method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the lookup succeeds, and it comes from the root view passed in,
      // not from any child.
      final Object tag = view.getTag();
      // A missing tag on a layout this table knows is a hard failure rather than a null result, so
      // such a view cannot fall through to another mapper unnoticed.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 62 has a case in this switch. After a successful lookup, the
      // method therefore always returns a binding or throws. The trailing null is reached only for
      // unmapped ids.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Each case calls equals on the literal, so a tag of any type can be compared. A
          // non-String tag, or a String naming another layout, fails the test and reaches the
          // throw. Only the suffix _0 is accepted. The message joins the received tag by string
          // concatenation, which calls its toString.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          // The thrown message names the layout this case expected, then the tag it got, which
          // lets a mismatch between the layout id and the root view be read from the exception
          // alone.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLAPSETITLETOOLBAR: {
          if ("layout/collapse_title_toolbar_0".equals(tag)) {
            return new CollapseTitleToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for collapse_title_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYDIRECTORYLISTITEM: {
          if ("layout/community_directory_list_item_0".equals(tag)) {
            return new CommunityDirectoryListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for community_directory_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREJECTION: {
          if ("layout/dialog_rejection_0".equals(tag)) {
            return new DialogRejectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rejection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSEARCH: {
          if ("layout/dialog_search_0".equals(tag)) {
            return new DialogSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATESETTING: {
          if ("layout/dialog_update_setting_0".equals(tag)) {
            return new DialogUpdateSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHCOLLAPSETITLE: {
          if ("layout/dialog_with_collapse_title_0".equals(tag)) {
            return new DialogWithCollapseTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_with_collapse_title is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWRONGIVIVAASSIGNMENT: {
          if ("layout/dialog_wrong_iviva_assignment_0".equals(tag)) {
            return new DialogWrongIvivaAssignmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wrong_iviva_assignment is invalid. Received: " + tag);
        }
        case  LAYOUT_EVALUATIONEMOJILAYOUT: {
          if ("layout/evaluation_emoji_layout_0".equals(tag)) {
            // The constructor of this binding takes a View array, so the lone root is wrapped in a
            // one-element array. The View[] overload below passes every root instead.
            return new EvaluationEmojiLayoutBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for evaluation_emoji_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTACTIVATION: {
          if ("layout/fragment_account_activation_0".equals(tag)) {
            return new FragmentAccountActivationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITYDIRECTORY: {
          if ("layout/fragment_community_directory_0".equals(tag)) {
            return new FragmentCommunityDirectoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community_directory is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITYDIRECTORYDETAILS: {
          if ("layout/fragment_community_directory_details_0".equals(tag)) {
            return new FragmentCommunityDirectoryDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community_directory_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITYDIRECTORYFILTER: {
          if ("layout/fragment_community_directory_filter_0".equals(tag)) {
            // For fragment_community_directory_filter the object built is InputBindingImpl, so
            // code that inflates this layout through data binding receives that type. Changing the
            // class here changes what those callers get and may cast to.
            return new InputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community_directory_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDYNAMICVIEWS: {
          if ("layout/fragment_dynamic_views_0".equals(tag)) {
            return new FragmentDynamicViewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_views is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVALUATIONSURVEY: {
          if ("layout/fragment_evaluation_survey_0".equals(tag)) {
            return new FragmentEvaluationSurveyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evaluation_survey is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEIMAGEWEBVIEWDIALOG: {
          if ("layout/fragment_file_image_web_view_dialog_0".equals(tag)) {
            return new FragmentFileImageWebViewDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_image_web_view_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERSDIALOG: {
          if ("layout/fragment_filters_dialog_0".equals(tag)) {
            // fragment_filters_dialog is bound by AccountFormBinding, whose name does not follow
            // the layout name. The tag check above still uses the layout name.
            return new AccountFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filters_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGATEPASSDETAILS: {
          if ("layout/fragment_gate_pass_details_0".equals(tag)) {
            return new FragmentGatePassDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gate_pass_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            // fragment_login yields a SignInFormBindingImpl, the concrete class, rather than a
            // class named after the layout.
            return new SignInFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACCOUNT: {
          if ("layout/fragment_my_account_0".equals(tag)) {
            return new FragmentMyAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYTICKETS: {
          if ("layout/fragment_my_tickets_0".equals(tag)) {
            return new FragmentMyTicketsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_tickets is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYUNITS: {
          if ("layout/fragment_my_units_0".equals(tag)) {
            return new FragmentMyUnitsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_units is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONLIST: {
          if ("layout/fragment_notification_list_0".equals(tag)) {
            return new FragmentNotificationListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOUTOFAPP: {
          if ("layout/fragment_out_of_app_0".equals(tag)) {
            return new FragmentOutOfAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_out_of_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREJECTION: {
          if ("layout/fragment_rejection_0".equals(tag)) {
            // fragment_rejection is bound here by PendingResultUtil, constructed with the same two
            // arguments as every other binding in this switch.
            return new PendingResultUtil(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rejection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTACCOUNT: {
          if ("layout/fragment_request_account_0".equals(tag)) {
            return new FragmentRequestAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTGATEPASS: {
          if ("layout/fragment_request_gate_pass_0".equals(tag)) {
            // This case builds FragmentRequestGatePassBindingImpl, the Impl class, while most
            // other cases build a class without that suffix.
            return new FragmentRequestGatePassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_gate_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTSERVICE: {
          if ("layout/fragment_request_service_0".equals(tag)) {
            // fragment_request_service yields a RequestServiceBinding.
            return new RequestServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESPONDTICKET: {
          if ("layout/fragment_respond_ticket_0".equals(tag)) {
            return new FragmentRespondTicketBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_respond_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANFORACCESS: {
          if ("layout/fragment_scan_for_access_0".equals(tag)) {
            return new FragmentScanForAccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_for_access is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANFORCHECK: {
          if ("layout/fragment_scan_for_check_0".equals(tag)) {
            return new FragmentScanForCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_for_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTICKETDETAILS: {
          if ("layout/fragment_ticket_details_0".equals(tag)) {
            return new FragmentTicketDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTICKETDETAILSPARENT: {
          if ("layout/fragment_ticket_details_parent_0".equals(tag)) {
            return new FragmentTicketDetailsParentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket_details_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATESETTING: {
          if ("layout/fragment_update_setting_0".equals(tag)) {
            // FragmentUpdateSettingBinding is imported from the app package, not from o like most
            // of the binding classes here.
            return new FragmentUpdateSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVISITCHECKER: {
          if ("layout/fragment_visit_checker_0".equals(tag)) {
            return new FragmentVisitCheckerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_visit_checker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBPAGE: {
          if ("layout/fragment_web_page_0".equals(tag)) {
            return new FragmentWebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWRONGIVIVAASSIGNMENT: {
          if ("layout/fragment_wrong_iviva_assignment_0".equals(tag)) {
            return new FragmentWrongIvivaAssignmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wrong_iviva_assignment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELISTITEM: {
          if ("layout/home_list_item_0".equals(tag)) {
            return new HomeListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESERVICESPINNERS: {
          if ("layout/include_service_spinners_0".equals(tag)) {
            return new IncludeServiceSpinnersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_service_spinners is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUSERUNITSSELECTION: {
          if ("layout/include_user_units_selection_0".equals(tag)) {
            // include_user_units_selection is bound by UnitSelectionBindingImpl from the app
            // package.
            return new UnitSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_user_units_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTACHEDFILE: {
          if ("layout/item_attached_file_0".equals(tag)) {
            return new ItemAttachedFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attached_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAT: {
          if ("layout/item_chat_0".equals(tag)) {
            return new ItemChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOTE: {
          if ("layout/item_emote_0".equals(tag)) {
            return new ItemEmoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_emote is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTICKET: {
          if ("layout/item_ticket_0".equals(tag)) {
            return new ItemTicketBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUNITINFO: {
          if ("layout/item_unit_info_0".equals(tag)) {
            return new ItemUnitInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_unit_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERUNIT: {
          if ("layout/item_user_unit_0".equals(tag)) {
            return new ItemUserUnitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPBAR: {
          if ("layout/layout_app_bar_0".equals(tag)) {
            return new LayoutAppBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUTTONUPLOAD: {
          if ("layout/layout_button_upload_0".equals(tag)) {
            // Like evaluation_emoji_layout, this binding's constructor takes a View array, so the
            // single root is wrapped in one. These are the only two layouts that also have a case
            // in the View[] overload.
            return new LayoutButtonUploadBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_button_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREQUESTSERVICEMYUNITS: {
          if ("layout/layout_request_service_my_units_0".equals(tag)) {
            return new LayoutRequestServiceMyUnitsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_request_service_my_units is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREQUESTSERVICEPUBLICAREA: {
          if ("layout/layout_request_service_public_area_0".equals(tag)) {
            // layout_request_service_public_area is bound by SearchFieldBindingImpl, so callers
            // inflating this layout get that type back.
            return new SearchFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_request_service_public_area is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVMAINHEADER: {
          if ("layout/nav_main_header_0".equals(tag)) {
            return new NavMainHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_main_header is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONLISTITEM: {
          if ("layout/notification_list_item_0".equals(tag)) {
            return new NotificationListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANDETAILS: {
          if ("layout/scan_details_0".equals(tag)) {
            // scan_details yields a ScanDetailsLayoutBindingImpl.
            return new ScanDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLISTITEM: {
          if ("layout/search_list_item_0".equals(tag)) {
            // search_list_item is bound by FragmentDetailBindingImpl, a class whose name does not
            // follow the layout name.
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VISITCHECKERLISTITEM: {
          if ("layout/visit_checker_list_item_0".equals(tag)) {
            return new VisitCheckerListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for visit_checker_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTUS: {
          if ("layout/fragment_about_us_0".equals(tag)) {
            // The class is written with its full name, o.SimpleClientAdapter, because no import
            // statement covers it. The tag still has to read "layout/fragment_about_us_0".
            return new o.SimpleClientAdapter(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0. Null is how this mapper reports a layout it does not
    // hold, as opposed to the exceptions above for a known layout with a bad tag.
    return null;
  }

  /**
   * Binds a layout inflated as several root views. Only evaluation_emoji_layout and
   * layout_button_upload have cases here. Every other layout in the table falls through the switch
   * to null, after passing the tag check.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before views[0] is read, so a null or empty array returns null instead of
    // throwing NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so a layout id outside it gives 0 and
    // returns null without its tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The remaining roots are handed to the constructor
      // without inspection.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This throws for any layout in the table, even one with no case below. For example, with
        // R.layout.fragment_home and a tagless views[0] it throws here, while with the correct tag
        // the switch finds no case for 20 and the method returns null.
        throw new RuntimeException("view must have a tag");
      }
      // The cases reuse the tag strings of the single-view switch, so a layout bound by both
      // overloads must keep the same expected tag in each.
      switch(localizedLayoutId) {
        case  LAYOUT_EVALUATIONEMOJILAYOUT: {
          if ("layout/evaluation_emoji_layout_0".equals(tag)) {
            // The whole array is passed on, not just views[0], so the binding sees every root.
            return new EvaluationEmojiLayoutBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for evaluation_emoji_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUTTONUPLOAD: {
          if ("layout/layout_button_upload_0".equals(tag)) {
            return new LayoutButtonUploadBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_button_upload is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an empty or unmapped input, or for a mapped layout with no case in this switch.
    return null;
  }

  /**
   * Returns mappers from two other modules: the androidx baseAdapters library and
   * com.melmevik.basemodel. Their layouts are not in the table above, so this class returns null
   * for them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The order of the adds is the order of the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melmevik.basemodel.DataBinderMapperImpl());
    return result;
  }

  /**
   * The layout id for a root tag such as "layout/fragment_splash_0", or 0 when the tag names no
   * layout of this table.
   */
  @Override
  public int getLayoutId(String tag) {
    // A tag without the "layout/" prefix or the "_0" suffix returns 0 before any reflection. A
    // null tag also returns 0, and "layout/fragment_home_1" fails the suffix test.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Strips the 7-character prefix and the 2-character suffix. For "layout/fragment_splash_0", 24
    // characters long, substring(7, 22) gives "fragment_splash", the name of the R.layout field.
    String name = tag.substring("layout/".length(), tag.length() - 2);
    try {
      // R.layout fields are static ints, so getInt(null) reads one without an instance. A name
      // that matches no field throws NoSuchFieldException, which the catch below turns into 0.
      int layoutId = R.layout.class.getField(name).getInt(null);
      // The reflected id is returned only if this class's table holds it. A layout that exists in
      // R.layout but was never put above still gives 0, which keeps this method in line with
      // getDataBinder.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // ReflectiveOperationException covers NoSuchFieldException and IllegalAccessException, so
      // any failure to find or read the field becomes 0 and never reaches the caller.
      return 0;
    }
  }

  /** The module's BR table is not in the tree: no variable id has a known name here. */
  @Override
  public String convertBrIdToString(int localId) {
    // Every id, valid or not, gives null, so callers get no variable name to show for any id
    // passed here.
    return null;
  }
}
