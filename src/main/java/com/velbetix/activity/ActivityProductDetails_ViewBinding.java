/*
 * Wires the views of the product details screen into fields of an ActivityProductDetails instance,
 * routes their clicks to its methods, and later undoes both. The constructor looks up every view
 * by resource id under a root view, fails if any is missing or of the wrong class, and stores each
 * one in the target's fields. Ten of those views also get debounced click listeners that call back
 * into the target. The binding keeps its own reference to each of those ten views so that unbind
 * can detach their listeners. Binding must happen after the layout exists, and unbind can succeed
 * only once per instance.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;
import com.google.android.flexbox.FlexboxLayout;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

/**
 * Implements Unbinder so the owner can release every field and listener through a single unbind
 * call; one instance serves exactly one target.
 */
public class ActivityProductDetails_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as proof that it already
   * ran.
   */
  private ActivityProductDetails target;

  /**
   * These ten fields hold the views that carry click listeners, so unbind can clear them later;
   * the last four (back button and three tabs) are kept only here, since the target has no fields
   * for them.
   */
  private View productDescrptionMore;

  private View productAdditionalInfoMore;

  private View productAgronomicsWarningsMore;

  private View productBiological;

  private View productCombipack;

  private View productTripack;

  private View toolbarBack;

  private View tabHome;

  private View tabCalendar;

  private View tabCatalogue;

  /**
   * Uses the window's decor view as the search root, so ids are resolved across the whole activity
   * window; the content view must already be set, or the first lookup throws.
   */
  public ActivityProductDetails_ViewBinding(ActivityProductDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root, so the same bindings work on whatever hierarchy contains these
   * ids. Lookups run in a fixed order, and the first missing or mistyped view throws, leaving the
   * target partly bound and the later views without listeners.
   */
  public ActivityProductDetails_ViewBinding(final ActivityProductDetails target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a target field and a listener, so one found reference
    // can be cast into the field and also kept by the binding.
    View view;
    // Finds by id and casts in one step; the quoted text is used only in the exception message
    // when the view is absent or has another class.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'containerView'", NestedScrollView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rr_root_view, "field 'rootView'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'tab'", ViewTab.class);
    target.productTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_product_type, "field 'productTypeLayout'", LinearLayout.class);
    target.productTypeText = Utils.findRequiredViewAsType(source, R.id.txt_product_type, "field 'productTypeText'", TextView.class);
    target.productTypeImage = Utils.findRequiredViewAsType(source, R.id.img_product_type, "field 'productTypeImage'", ImageView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.txt_product_title, "field 'productTitle'", TextView.class);
    target.productSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_product_subtitle, "field 'productSubtitle'", TextView.class);
    target.productPackages = Utils.findRequiredViewAsType(source, R.id.fl_product_packages, "field 'productPackages'", FlexboxLayout.class);
    target.productVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ytpv_product_video_player, "field 'productVideoPlayer'", YouTubePlayerView.class);
    target.productDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.txt_product_description_label, "field 'productDescriptionLabel'", TextView.class);
    target.productDescription = Utils.findRequiredViewAsType(source, R.id.txt_product_description, "field 'productDescription'", TextView.class);
    // Views with click handlers are found untyped first and cast separately, so the untyped
    // reference can be stored in the binding for unbind; the message names both the field and the
    // method that depend on this id.
    view = Utils.findRequiredView(source, R.id.img_product_description_more, "field 'productDescrptionMore' and method 'descriptionMore'");
    // Throws if the found view is not an ImageView, since descriptionMore receives it cast to that
    // type.
    target.productDescrptionMore = Utils.castView(view, R.id.img_product_description_more, "field 'productDescrptionMore'", ImageView.class);
    productDescrptionMore = view;
    // A second click delivered before the listener re-enables itself on the main thread is
    // ignored, so a fast double tap reaches descriptionMore only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to ImageView to match descriptionMore's parameter; the
        // strings and zero indices only identify the listener method and parameter in the error
        // text if the cast fails.
        target.descriptionMore(Utils.castParam(v, "doClick", 0, "descriptionMore", 0, ImageView.class));
      }
    });
    target.productActionMechanismLabel = Utils.findRequiredViewAsType(source, R.id.txt_product_action_mechanism_label, "field 'productActionMechanismLabel'", TextView.class);
    target.productActionMechanism1 = Utils.findRequiredViewAsType(source, R.id.txt_product_action_mechanism_1, "field 'productActionMechanism1'", TextView.class);
    target.productActionMechanism2 = Utils.findRequiredViewAsType(source, R.id.txt_product_action_mechanism_2, "field 'productActionMechanism2'", TextView.class);
    target.productActiveSubstanceLabel = Utils.findRequiredViewAsType(source, R.id.txt_product_active_substance_label, "field 'productActiveSubstanceLabel'", TextView.class);
    target.productActiveSubstance1 = Utils.findRequiredViewAsType(source, R.id.txt_product_active_substance_1, "field 'productActiveSubstance1'", TextView.class);
    target.productActiveSubstance2 = Utils.findRequiredViewAsType(source, R.id.txt_product_active_substance_2, "field 'productActiveSubstance2'", TextView.class);
    target.productActiveSubstance3 = Utils.findRequiredViewAsType(source, R.id.txt_product_active_substance_3, "field 'productActiveSubstance3'", TextView.class);
    target.productFormlationLabel = Utils.findRequiredViewAsType(source, R.id.txt_product_formulation_label, "field 'productFormlationLabel'", TextView.class);
    target.productFormulation = Utils.findRequiredViewAsType(source, R.id.txt_product_formulation, "field 'productFormulation'", TextView.class);
    target.productClpClassificationLabel = Utils.findRequiredViewAsType(source, R.id.txt_product_clp_classification_label, "field 'productClpClassificationLabel'", TextView.class);
    target.productClpClassifications = Utils.findRequiredViewAsType(source, R.id.txt_product_clp_classifications, "field 'productClpClassifications'", TextView.class);
    target.productClpClassificationsIcon = Utils.findRequiredViewAsType(source, R.id.fl_product_clp_classifications_icon, "field 'productClpClassificationsIcon'", FlexboxLayout.class);
    target.productRegistrationLabel = Utils.findRequiredViewAsType(source, R.id.txt_product_registration_label, "field 'productRegistrationLabel'", TextView.class);
    target.productRegistrationOwner = Utils.findRequiredViewAsType(source, R.id.txt_product_registration_owner, "field 'productRegistrationOwner'", TextView.class);
    target.productRegistrationInfo = Utils.findRequiredViewAsType(source, R.id.txt_product_registration_info, "field 'productRegistrationInfo'", TextView.class);
    target.productAdditionalInfoLabel = Utils.findRequiredViewAsType(source, R.id.txt_product_additional_info_label, "field 'productAdditionalInfoLabel'", TextView.class);
    target.productAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.txt_product_additional_info, "field 'productAdditionalInfo'", TextView.class);
    // Same find, cast, keep and listen sequence as the description button, ending in
    // additionalInfoMore with the clicked ImageView.
    view = Utils.findRequiredView(source, R.id.img_product_additional_info_more, "field 'productAdditionalInfoMore' and method 'additionalInfoMore'");
    target.productAdditionalInfoMore = Utils.castView(view, R.id.img_product_additional_info_more, "field 'productAdditionalInfoMore'", ImageView.class);
    productAdditionalInfoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.additionalInfoMore(Utils.castParam(v, "doClick", 0, "additionalInfoMore", 0, ImageView.class));
      }
    });
    target.productAgronomicsWarningsLabel = Utils.findRequiredViewAsType(source, R.id.txt_product_agronomics_warnings_label, "field 'productAgronomicsWarningsLabel'", TextView.class);
    target.productAgronomicsWarnings = Utils.findRequiredViewAsType(source, R.id.txt_product_agronomics_warnings, "field 'productAgronomicsWarnings'", TextView.class);
    // Same sequence again for the agronomics warnings button; its handler also receives the
    // clicked view as an ImageView.
    view = Utils.findRequiredView(source, R.id.img_product_agronomics_warnings_more, "field 'productAgronomicsWarningsMore' and method 'agronomicsWarningsMore'");
    target.productAgronomicsWarningsMore = Utils.castView(view, R.id.img_product_agronomics_warnings_more, "field 'productAgronomicsWarningsMore'", ImageView.class);
    productAgronomicsWarningsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agronomicsWarningsMore(Utils.castParam(v, "doClick", 0, "agronomicsWarningsMore", 0, ImageView.class));
      }
    });
    target.productCrops = Utils.findRequiredViewAsType(source, R.id.rv_product_crops, "field 'productCrops'", RecyclerView.class);
    target.productDownloadAreaLayout = Utils.findRequiredViewAsType(source, R.id.ll_product_download_area, "field 'productDownloadAreaLayout'", LinearLayout.class);
    target.productDownloadArea = Utils.findRequiredViewAsType(source, R.id.fl_product_download_area, "field 'productDownloadArea'", FlexboxLayout.class);
    target.productRiskPhrasesLayout = Utils.findRequiredViewAsType(source, R.id.ll_product_risk_phrases, "field 'productRiskPhrasesLayout'", LinearLayout.class);
    target.productRiskPhrasesLabel = Utils.findRequiredViewAsType(source, R.id.txt_product_risk_phrases_label, "field 'productRiskPhrasesLabel'", TextView.class);
    target.productRiskPhrases = Utils.findRequiredViewAsType(source, R.id.txt_product_risk_phrases, "field 'productRiskPhrases'", TextView.class);
    target.productMosaic = Utils.findRequiredViewAsType(source, R.id.rv_product_mosaic, "field 'productMosaic'", RecyclerView.class);
    // The biological, combipack and tripack images are still cast into ImageView fields, but their
    // handlers take no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.img_product_biological, "field 'productBiological' and method 'onBiologicalPressed'");
    target.productBiological = Utils.castView(view, R.id.img_product_biological, "field 'productBiological'", ImageView.class);
    productBiological = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Runs on the main thread like every handler bound here, so the target may touch its views
        // directly.
        target.onBiologicalPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_product_combipack, "field 'productCombipack' and method 'onCombipackPressed'");
    target.productCombipack = Utils.castView(view, R.id.img_product_combipack, "field 'productCombipack'", ImageView.class);
    productCombipack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCombipackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_product_tripack, "field 'productTripack' and method 'onTripackPressed'");
    target.productTripack = Utils.castView(view, R.id.img_product_tripack, "field 'productTripack'", ImageView.class);
    productTripack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTripackPressed();
      }
    });
    target.productInfoMRL = Utils.findRequiredViewAsType(source, R.id.txt_mrl_info, "field 'productInfoMRL'", TextView.class);
    // The target has no field for this button, so only the handler is bound and the error message
    // names the method alone; the view is stored just so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    toolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The home tab follows the same handler-only pattern as the back button.
    view = Utils.findRequiredView(source, R.id.btn_tab_home, "method 'openHome'");
    tabHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openHome();
      }
    });
    // The left tab button is wired to openCalendar and the right one to openCatalogue; ids and
    // handlers pair by position, not by matching names.
    view = Utils.findRequiredView(source, R.id.btn_tab_left, "method 'openCalendar'");
    tabCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_right, "method 'openCatalogue'");
    tabCatalogue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCatalogue();
      }
    });
  }

  /**
   * Must run while the bound views still exist; it clears the target's view fields first, then
   * detaches listeners from the ten views the binding kept.
   */
  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below can still reach
    // the activity.
    ActivityProductDetails target = this.target;
    // A repeated unbind finds null here and throws instead of nulling an already released target a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a retry is rejected by the
    // check above rather than run again.
    this.target = null;

    // Nulling these fields drops the activity's references into the old view hierarchy, so a
    // retained activity object no longer keeps those views reachable.
    target.containerView = null;
    target.rootView = null;
    target.toolbar = null;
    target.tab = null;
    target.productTypeLayout = null;
    target.productTypeText = null;
    target.productTypeImage = null;
    target.productTitle = null;
    target.productSubtitle = null;
    target.productPackages = null;
    target.productVideoPlayer = null;
    target.productDescriptionLabel = null;
    target.productDescription = null;
    target.productDescrptionMore = null;
    target.productActionMechanismLabel = null;
    target.productActionMechanism1 = null;
    target.productActionMechanism2 = null;
    target.productActiveSubstanceLabel = null;
    target.productActiveSubstance1 = null;
    target.productActiveSubstance2 = null;
    target.productActiveSubstance3 = null;
    target.productFormlationLabel = null;
    target.productFormulation = null;
    target.productClpClassificationLabel = null;
    target.productClpClassifications = null;
    target.productClpClassificationsIcon = null;
    target.productRegistrationLabel = null;
    target.productRegistrationOwner = null;
    target.productRegistrationInfo = null;
    target.productAdditionalInfoLabel = null;
    target.productAdditionalInfo = null;
    target.productAdditionalInfoMore = null;
    target.productAgronomicsWarningsLabel = null;
    target.productAgronomicsWarnings = null;
    target.productAgronomicsWarningsMore = null;
    target.productCrops = null;
    target.productDownloadAreaLayout = null;
    target.productDownloadArea = null;
    target.productRiskPhrasesLayout = null;
    target.productRiskPhrasesLabel = null;
    target.productRiskPhrases = null;
    target.productMosaic = null;
    target.productBiological = null;
    target.productCombipack = null;
    target.productTripack = null;
    target.productInfoMRL = null;

    // Each anonymous listener captures the target, so removing it breaks the path from the views
    // back to the activity. These calls assume the constructor finished, because each of the ten
    // fields is set only once its lookup succeeds.
    productDescrptionMore.setOnClickListener(null);
    productDescrptionMore = null;
    productAdditionalInfoMore.setOnClickListener(null);
    productAdditionalInfoMore = null;
    productAgronomicsWarningsMore.setOnClickListener(null);
    productAgronomicsWarningsMore = null;
    productBiological.setOnClickListener(null);
    productBiological = null;
    productCombipack.setOnClickListener(null);
    productCombipack = null;
    productTripack.setOnClickListener(null);
    productTripack = null;
    toolbarBack.setOnClickListener(null);
    toolbarBack = null;
    tabHome.setOnClickListener(null);
    tabHome = null;
    tabCalendar.setOnClickListener(null);
    tabCalendar = null;
    tabCatalogue.setOnClickListener(null);
    tabCatalogue = null;
  }
}
