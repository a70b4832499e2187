/*
 * Maps layout resources to their binding classes for Android data binding. A layout resource id is
 * first turned into a small local key through INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder
 * switches on that key. The root view's tag must then equal that layout's "layout/<name>_0" string
 * before the matching BindingImpl is built from the component and view. getLayoutId runs the
 * reverse path, from a tag string back to the resource id, and convertBrIdToString turns a BR
 * property id into its name using the same numbering as BR. collectDependencies adds the
 * base-adapter mapper from the data binding library alongside this one.
 */
package com.talrilio.mipeople;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talrilio.mipeople.databinding.AboutUsFragmentBindingImpl;
import com.talrilio.mipeople.databinding.ActivityCandidateDetailBindingImpl;
import com.talrilio.mipeople.databinding.ActivityCandidatesBindingImpl;
import com.talrilio.mipeople.databinding.ActivityInterviewQuestBindingImpl;
import com.talrilio.mipeople.databinding.ActivityLoginBindingImpl;
import com.talrilio.mipeople.databinding.ActivityMainBindingImpl;
import com.talrilio.mipeople.databinding.ActivitySplashBindingImpl;
import com.talrilio.mipeople.databinding.ActivityUploadOtherDocsBindingImpl;
import com.talrilio.mipeople.databinding.AppHeaderBindingImpl;
import com.talrilio.mipeople.databinding.BottomSheetFragmentBindingImpl;
import com.talrilio.mipeople.databinding.CandidateListItemBindingImpl;
import com.talrilio.mipeople.databinding.ContactUsFragmentBindingImpl;
import com.talrilio.mipeople.databinding.ImageItemBindingImpl;
import com.talrilio.mipeople.databinding.InterviewQuestFooterBindingImpl;
import com.talrilio.mipeople.databinding.InterviewQuestHeadingBindingImpl;
import com.talrilio.mipeople.databinding.InterviewQuestItemBindingImpl;
import com.talrilio.mipeople.databinding.LoginFragmentBindingImpl;
import com.talrilio.mipeople.databinding.MessageDialogBindingImpl;
import com.talrilio.mipeople.databinding.NavHeaderBindingImpl;
import com.talrilio.mipeople.databinding.OtherDocItemBindingImpl;
import com.talrilio.mipeople.databinding.SearchDialogBindingImpl;
import com.talrilio.mipeople.databinding.ShowImageDialogBindingImpl;
import com.talrilio.mipeople.databinding.StartInterviewFragmentBindingImpl;
import com.talrilio.mipeople.databinding.UploadDocFragmentBindingImpl;
import com.talrilio.mipeople.databinding.UploadDocsQuestBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout keys run from 1 to 25 with no gaps, and none may be 0. SparseIntArray.get returns
   * 0 for an unknown resource id, and getDataBinder treats any value not above 0 as a layout it
   * does not handle.
   */
  private static final int LAYOUT_ABOUTUSFRAGMENT = 1;

  private static final int LAYOUT_ACTIVITYCANDIDATEDETAIL = 2;

  private static final int LAYOUT_ACTIVITYCANDIDATES = 3;

  private static final int LAYOUT_ACTIVITYINTERVIEWQUEST = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYSPLASH = 7;

  private static final int LAYOUT_ACTIVITYUPLOADOTHERDOCS = 8;

  private static final int LAYOUT_APPHEADER = 9;

  private static final int LAYOUT_BOTTOMSHEETFRAGMENT = 10;

  private static final int LAYOUT_CANDIDATELISTITEM = 11;

  private static final int LAYOUT_CONTACTUSFRAGMENT = 12;

  private static final int LAYOUT_IMAGEITEM = 13;

  private static final int LAYOUT_INTERVIEWQUESTFOOTER = 14;

  private static final int LAYOUT_INTERVIEWQUESTHEADING = 15;

  private static final int LAYOUT_INTERVIEWQUESTITEM = 16;

  private static final int LAYOUT_LOGINFRAGMENT = 17;

  private static final int LAYOUT_MESSAGEDIALOG = 18;

  private static final int LAYOUT_NAVHEADER = 19;

  private static final int LAYOUT_OTHERDOCITEM = 20;

  private static final int LAYOUT_SEARCHDIALOG = 21;

  private static final int LAYOUT_SHOWIMAGEDIALOG = 22;

  private static final int LAYOUT_STARTINTERVIEWFRAGMENT = 23;

  private static final int LAYOUT_UPLOADDOCFRAGMENT = 24;

  private static final int LAYOUT_UPLOADDOCSQUEST = 25;

  /**
   * Maps each resource id to its local key and is filled once in the static block below; the
   * initial capacity of 25 matches the 25 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each R.layout id here needs a case in getDataBinder's switch and a tag entry in
    // InnerLayoutIdLookup. A layout left out of this table, or lacking a case, makes getDataBinder
    // return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_us_fragment, LAYOUT_ABOUTUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_candidate_detail, LAYOUT_ACTIVITYCANDIDATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_candidates, LAYOUT_ACTIVITYCANDIDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interview_quest, LAYOUT_ACTIVITYINTERVIEWQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_other_docs, LAYOUT_ACTIVITYUPLOADOTHERDOCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_header, LAYOUT_APPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_fragment, LAYOUT_BOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.candidate_list_item, LAYOUT_CANDIDATELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_us_fragment, LAYOUT_CONTACTUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_item, LAYOUT_IMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interview_quest_footer, LAYOUT_INTERVIEWQUESTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interview_quest_heading, LAYOUT_INTERVIEWQUESTHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interview_quest_item, LAYOUT_INTERVIEWQUESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_dialog, LAYOUT_MESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header, LAYOUT_NAVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_doc_item, LAYOUT_OTHERDOCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_dialog, LAYOUT_SEARCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_image_dialog, LAYOUT_SHOWIMAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_interview_fragment, LAYOUT_STARTINTERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_doc_fragment, LAYOUT_UPLOADDOCFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_docs_quest, LAYOUT_UPLOADDOCSQUEST);
  }

  /**
   * Builds the binding for a single root view. For R.layout.app_header the lookup yields 9, the
   * view's tag must be "layout/app_header_0", and an AppHeaderBindingImpl is returned. A resource
   * id not in the lookup gives 0, so the method returns null. For a known layout, a root with no
   * tag raises RuntimeException, and any other tag raises IllegalArgumentException quoting the
   * received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource ids are not contiguous, so they are first folded into the contiguous keys 1 to 25
    // that the switch below uses.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other layouts
      // never need to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: match the expected tag, construct that layout's
      // BindingImpl, otherwise throw. No case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTUSFRAGMENT: {
          // Calling equals on the literal means a tag that is not a String simply fails to match
          // and reaches the throw below.
          if ("layout/about_us_fragment_0".equals(tag)) {
            return new AboutUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_us_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANDIDATEDETAIL: {
          if ("layout/activity_candidate_detail_0".equals(tag)) {
            return new ActivityCandidateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_candidate_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANDIDATES: {
          if ("layout/activity_candidates_0".equals(tag)) {
            return new ActivityCandidatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_candidates is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERVIEWQUEST: {
          if ("layout/activity_interview_quest_0".equals(tag)) {
            return new ActivityInterviewQuestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interview_quest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADOTHERDOCS: {
          if ("layout/activity_upload_other_docs_0".equals(tag)) {
            return new ActivityUploadOtherDocsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_other_docs is invalid. Received: " + tag);
        }
        case  LAYOUT_APPHEADER: {
          if ("layout/app_header_0".equals(tag)) {
            return new AppHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_header is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFRAGMENT: {
          if ("layout/bottom_sheet_fragment_0".equals(tag)) {
            return new BottomSheetFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CANDIDATELISTITEM: {
          if ("layout/candidate_list_item_0".equals(tag)) {
            return new CandidateListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for candidate_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTUSFRAGMENT: {
          if ("layout/contact_us_fragment_0".equals(tag)) {
            return new ContactUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_us_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEITEM: {
          if ("layout/image_item_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INTERVIEWQUESTFOOTER: {
          if ("layout/interview_quest_footer_0".equals(tag)) {
            return new InterviewQuestFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for interview_quest_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_INTERVIEWQUESTHEADING: {
          if ("layout/interview_quest_heading_0".equals(tag)) {
            return new InterviewQuestHeadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for interview_quest_heading is invalid. Received: " + tag);
        }
        case  LAYOUT_INTERVIEWQUESTITEM: {
          if ("layout/interview_quest_item_0".equals(tag)) {
            return new InterviewQuestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for interview_quest_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if ("layout/login_fragment_0".equals(tag)) {
            return new LoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEDIALOG: {
          if ("layout/message_dialog_0".equals(tag)) {
            return new MessageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADER: {
          if ("layout/nav_header_0".equals(tag)) {
            return new NavHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERDOCITEM: {
          if ("layout/other_doc_item_0".equals(tag)) {
            return new OtherDocItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for other_doc_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHDIALOG: {
          if ("layout/search_dialog_0".equals(tag)) {
            return new SearchDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWIMAGEDIALOG: {
          if ("layout/show_image_dialog_0".equals(tag)) {
            return new ShowImageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_image_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTINTERVIEWFRAGMENT: {
          if ("layout/start_interview_fragment_0".equals(tag)) {
            return new StartInterviewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for start_interview_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_UPLOADDOCFRAGMENT: {
          if ("layout/upload_doc_fragment_0".equals(tag)) {
            return new UploadDocFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upload_doc_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_UPLOADDOCSQUEST: {
          if ("layout/upload_docs_quest_0".equals(tag)) {
            return new UploadDocsQuestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upload_docs_quest is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP, and means this mapper
    // has no binding for that id.
    return null;
  }

  /**
   * Handles a layout inflated as several root views, reading the tag from the first view only. A
   * null or empty array returns null before any lookup is made.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id-to-key lookup as the single-view method; 0 means the layout is not
    // one of the 25 listed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so once the tag check passes, every call ends at the final
      // return null. A known layout whose first view lacks a tag still throws RuntimeException.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder. "layout/login_fragment_0" gives
   * R.layout.login_fragment, while a null or unknown tag gives 0, the same "not found" value the
   * forward lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested holder class, so its map is built the first time a tag is
    // resolved, not when this mapper's class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null from the map; it becomes 0 here instead of throwing
    // NullPointerException during unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, so 3 gives "viewModel". An id with no entry gives null,
   * because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns one extra mapper, the data binding library's base-adapter mapper, so that the bindings
   * it knows can be resolved as well. A new list and a new mapper instance are created on every
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR names keyed by the same ints as the BR constants. An entry here must change
   * together with BR, or convertBrIdToString reports the wrong name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "candidate");
      sKeys.put(2, "candidateData");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Maps each tag string to its resource id. Each key is the exact string getDataBinder compares
   * the root tag against, so both tables and the switch must list the same 25 layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Keys follow the pattern "layout/<layout name>_0", matching the literals tested in
      // getDataBinder.
      sKeys.put("layout/about_us_fragment_0", com.talrilio.mipeople.R.layout.about_us_fragment);
      sKeys.put("layout/activity_candidate_detail_0", com.talrilio.mipeople.R.layout.activity_candidate_detail);
      sKeys.put("layout/activity_candidates_0", com.talrilio.mipeople.R.layout.activity_candidates);
      sKeys.put("layout/activity_interview_quest_0", com.talrilio.mipeople.R.layout.activity_interview_quest);
      sKeys.put("layout/activity_login_0", com.talrilio.mipeople.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.talrilio.mipeople.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", com.talrilio.mipeople.R.layout.activity_splash);
      sKeys.put("layout/activity_upload_other_docs_0", com.talrilio.mipeople.R.layout.activity_upload_other_docs);
      sKeys.put("layout/app_header_0", com.talrilio.mipeople.R.layout.app_header);
      sKeys.put("layout/bottom_sheet_fragment_0", com.talrilio.mipeople.R.layout.bottom_sheet_fragment);
      sKeys.put("layout/candidate_list_item_0", com.talrilio.mipeople.R.layout.candidate_list_item);
      sKeys.put("layout/contact_us_fragment_0", com.talrilio.mipeople.R.layout.contact_us_fragment);
      sKeys.put("layout/image_item_0", com.talrilio.mipeople.R.layout.image_item);
      sKeys.put("layout/interview_quest_footer_0", com.talrilio.mipeople.R.layout.interview_quest_footer);
      sKeys.put("layout/interview_quest_heading_0", com.talrilio.mipeople.R.layout.interview_quest_heading);
      sKeys.put("layout/interview_quest_item_0", com.talrilio.mipeople.R.layout.interview_quest_item);
      sKeys.put("layout/login_fragment_0", com.talrilio.mipeople.R.layout.login_fragment);
      sKeys.put("layout/message_dialog_0", com.talrilio.mipeople.R.layout.message_dialog);
      sKeys.put("layout/nav_header_0", com.talrilio.mipeople.R.layout.nav_header);
      sKeys.put("layout/other_doc_item_0", com.talrilio.mipeople.R.layout.other_doc_item);
      sKeys.put("layout/search_dialog_0", com.talrilio.mipeople.R.layout.search_dialog);
      sKeys.put("layout/show_image_dialog_0", com.talrilio.mipeople.R.layout.show_image_dialog);
      sKeys.put("layout/start_interview_fragment_0", com.talrilio.mipeople.R.layout.start_interview_fragment);
      sKeys.put("layout/upload_doc_fragment_0", com.talrilio.mipeople.R.layout.upload_doc_fragment);
      sKeys.put("layout/upload_docs_quest_0", com.talrilio.mipeople.R.layout.upload_docs_quest);
    }
  }
}
