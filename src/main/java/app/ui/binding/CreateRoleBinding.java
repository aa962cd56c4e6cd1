/*
 * Collects typed references to the twenty children of one inflated layout rooted in a
 * ConstraintLayout, covering edit texts, two SwitchCompat toggles, image and text views and a
 * ConstraintLayout Group. inflate creates the view tree from a numeric layout resource, optionally
 * adds it to a parent, and passes the root to bind. bind looks every child up by id in field
 * order, throws naming the first one absent, and otherwise calls the constructor once with all
 * references. The object is immutable afterwards; each field keeps the view found when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.view.edittext.VenusEditText;

public final class CreateRoleBinding {
   /**
    * The rootView given to bind after a cast to ConstraintLayout; a root of another class ends
    * bind with ClassCastException.
    */
   @NonNull
   public final ConstraintLayout root;

   /**
    * A ConstraintLayout Group: setting its visibility or elevation applies to every view it
    * references in the layout, so those views can be shown or hidden together through this one
    * field.
    */
   @NonNull
   public final Group createAdvancedGroup;

   @NonNull
   public final ImageView createAdvancedSettingIv;

   @NonNull
   public final VenusEditText createAffectRoleEdt;

   @NonNull
   public final SwitchCompat createAffectRoleSwitch;

   @NonNull
   public final ImageView createClosedIv;

   @NonNull
   public final SwitchCompat createFakeRoleSwitch;

   @NonNull
   public final TextView createFakeRoleTxt;

   @NonNull
   public final TextView createPreviewTxt;

   @NonNull
   public final TextView createReUploadTxt;

   @NonNull
   public final RoundedImageView createRoleAvatarIv;

   @NonNull
   public final VenusEditText createRoleNikeNameEdt;

   @NonNull
   public final VenusEditText createRoleSkillEdt;

   @NonNull
   public final TextView createSaveRoleTxt;

   @NonNull
   public final ImageView createTitleAffectRoleIv;

   @NonNull
   public final TextView createTitleAffectRoleTxt;

   @NonNull
   public final ImageView createTitleFakeRoleIv;

   @NonNull
   public final TextView createTitleRoleAdvancedSettingTxt;

   @NonNull
   public final TextView createTitleRoleNikeNameTxt;

   @NonNull
   public final TextView createTitleRoleSkillTxt;

   @NonNull
   public final TextView createTitleTxt;

   /**
    * Takes twenty-one positional references, many of the same type in a row (for instance several
    * TextView parameters back to back), so two arguments swapped by mistake still compile and
    * silently wire the wrong views; the argument order in bind must stay aligned with this
    * parameter list.
    */
   public CreateRoleBinding(@NonNull ConstraintLayout root, @NonNull Group createAdvancedGroup,
      @NonNull ImageView createAdvancedSettingIv, @NonNull VenusEditText createAffectRoleEdt,
      @NonNull SwitchCompat createAffectRoleSwitch, @NonNull ImageView createClosedIv,
      @NonNull SwitchCompat createFakeRoleSwitch, @NonNull TextView createFakeRoleTxt,
      @NonNull TextView createPreviewTxt, @NonNull TextView createReUploadTxt,
      @NonNull RoundedImageView createRoleAvatarIv, @NonNull VenusEditText createRoleNikeNameEdt,
      @NonNull VenusEditText createRoleSkillEdt, @NonNull TextView createSaveRoleTxt,
      @NonNull ImageView createTitleAffectRoleIv, @NonNull TextView createTitleAffectRoleTxt,
      @NonNull ImageView createTitleFakeRoleIv,
      @NonNull TextView createTitleRoleAdvancedSettingTxt,
      @NonNull TextView createTitleRoleNikeNameTxt, @NonNull TextView createTitleRoleSkillTxt,
      @NonNull TextView createTitleTxt) {
    // Plain assignments with no null check; @NonNull is not enforced at runtime, so direct callers
    // are responsible for passing real views.
    this.root = root;
    this.createAdvancedGroup = createAdvancedGroup;
    this.createAdvancedSettingIv = createAdvancedSettingIv;
    this.createAffectRoleEdt = createAffectRoleEdt;
    this.createAffectRoleSwitch = createAffectRoleSwitch;
    this.createClosedIv = createClosedIv;
    this.createFakeRoleSwitch = createFakeRoleSwitch;
    this.createFakeRoleTxt = createFakeRoleTxt;
    this.createPreviewTxt = createPreviewTxt;
    this.createReUploadTxt = createReUploadTxt;
    this.createRoleAvatarIv = createRoleAvatarIv;
    this.createRoleNikeNameEdt = createRoleNikeNameEdt;
    this.createRoleSkillEdt = createRoleSkillEdt;
    this.createSaveRoleTxt = createSaveRoleTxt;
    this.createTitleAffectRoleIv = createTitleAffectRoleIv;
    this.createTitleAffectRoleTxt = createTitleAffectRoleTxt;
    this.createTitleFakeRoleIv = createTitleFakeRoleIv;
    this.createTitleRoleAdvancedSettingTxt = createTitleRoleAdvancedSettingTxt;
    this.createTitleRoleNikeNameTxt = createTitleRoleNikeNameTxt;
    this.createTitleRoleSkillTxt = createTitleRoleSkillTxt;
    this.createTitleTxt = createTitleTxt;
  }

  /**
   * Returns the stored field, not a fresh lookup, so it is the exact object bind received.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreateRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes in the XML have no parent to
    // generate layout params from until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so it returns the inflated root rather than the parent; when
    // attachToParent is true the root is added explicitly afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(2131493006, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateRoleBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the earliest
      // one here; with both createClosedIv and createTitleTxt missing, the message is "Missing
      // required view with ID: createClosedIv".
      missingId = "createAdvancedGroup";
      // A Group is a View subclass, so it is found by id like any other child; findViewById also
      // checks rootView itself before its descendants.
      Group createAdvancedGroup = rootView.findViewById(R.id.createAdvancedGroup);
      if (createAdvancedGroup == null) {
        break missingId;
      }

      missingId = "createAdvancedSettingIv";
      // The generic findViewById result is cast to the local's declared type, so a view with this
      // id but a different class throws ClassCastException instead of breaking out with a name.
      ImageView createAdvancedSettingIv = rootView.findViewById(R.id.createAdvancedSettingIv);
      if (createAdvancedSettingIv == null) {
        break missingId;
      }

      missingId = "createAffectRoleEdt";
      VenusEditText createAffectRoleEdt = rootView.findViewById(R.id.createAffectRoleEdt);
      if (createAffectRoleEdt == null) {
        break missingId;
      }

      missingId = "createAffectRoleSwitch";
      SwitchCompat createAffectRoleSwitch = rootView.findViewById(R.id.createAffectRoleSwitch);
      if (createAffectRoleSwitch == null) {
        break missingId;
      }

      missingId = "createClosedIv";
      ImageView createClosedIv = rootView.findViewById(R.id.createClosedIv);
      if (createClosedIv == null) {
        break missingId;
      }

      missingId = "createFakeRoleSwitch";
      // Both switches are required independently; a layout that keeps only one of them fails here
      // or at the earlier switch lookup, never reaching the constructor.
      SwitchCompat createFakeRoleSwitch = rootView.findViewById(R.id.createFakeRoleSwitch);
      if (createFakeRoleSwitch == null) {
        break missingId;
      }

      missingId = "createFakeRoleTxt";
      TextView createFakeRoleTxt = rootView.findViewById(R.id.createFakeRoleTxt);
      if (createFakeRoleTxt == null) {
        break missingId;
      }

      missingId = "createPreviewTxt";
      TextView createPreviewTxt = rootView.findViewById(R.id.createPreviewTxt);
      if (createPreviewTxt == null) {
        break missingId;
      }

      missingId = "createReUploadTxt";
      TextView createReUploadTxt = rootView.findViewById(R.id.createReUploadTxt);
      if (createReUploadTxt == null) {
        break missingId;
      }

      missingId = "createRoleAvatarIv";
      RoundedImageView createRoleAvatarIv = rootView.findViewById(R.id.createRoleAvatarIv);
      if (createRoleAvatarIv == null) {
        break missingId;
      }

      missingId = "createRoleNikeNameEdt";
      // Each name assigned to missingId matches the field name exactly, which is also the id used
      // in the lookup for every child of this class.
      VenusEditText createRoleNikeNameEdt = rootView.findViewById(R.id.createRoleNikeNameEdt);
      if (createRoleNikeNameEdt == null) {
        break missingId;
      }

      missingId = "createRoleSkillEdt";
      VenusEditText createRoleSkillEdt = rootView.findViewById(R.id.createRoleSkillEdt);
      if (createRoleSkillEdt == null) {
        break missingId;
      }

      missingId = "createSaveRoleTxt";
      TextView createSaveRoleTxt = rootView.findViewById(R.id.createSaveRoleTxt);
      if (createSaveRoleTxt == null) {
        break missingId;
      }

      missingId = "createTitleAffectRoleIv";
      ImageView createTitleAffectRoleIv = rootView.findViewById(R.id.createTitleAffectRoleIv);
      if (createTitleAffectRoleIv == null) {
        break missingId;
      }

      missingId = "createTitleAffectRoleTxt";
      TextView createTitleAffectRoleTxt = rootView.findViewById(R.id.createTitleAffectRoleTxt);
      if (createTitleAffectRoleTxt == null) {
        break missingId;
      }

      missingId = "createTitleFakeRoleIv";
      ImageView createTitleFakeRoleIv = rootView.findViewById(R.id.createTitleFakeRoleIv);
      if (createTitleFakeRoleIv == null) {
        break missingId;
      }

      missingId = "createTitleRoleAdvancedSettingTxt";
      TextView createTitleRoleAdvancedSettingTxt = rootView.findViewById(R.id.createTitleRoleAdvancedSettingTxt);
      if (createTitleRoleAdvancedSettingTxt == null) {
        break missingId;
      }

      missingId = "createTitleRoleNikeNameTxt";
      TextView createTitleRoleNikeNameTxt = rootView.findViewById(R.id.createTitleRoleNikeNameTxt);
      if (createTitleRoleNikeNameTxt == null) {
        break missingId;
      }

      missingId = "createTitleRoleSkillTxt";
      TextView createTitleRoleSkillTxt = rootView.findViewById(R.id.createTitleRoleSkillTxt);
      if (createTitleRoleSkillTxt == null) {
        break missingId;
      }

      missingId = "createTitleTxt";
      TextView createTitleTxt = rootView.findViewById(R.id.createTitleTxt);
      if (createTitleTxt == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one; adjacent same-typed ones
      // such as createFakeRoleTxt, createPreviewTxt and createReUploadTxt would compile in any
      // order, so reordering here needs the same care as in the constructor.
      return new CreateRoleBinding((ConstraintLayout) rootView, createAdvancedGroup,
          createAdvancedSettingIv, createAffectRoleEdt, createAffectRoleSwitch, createClosedIv,
          createFakeRoleSwitch, createFakeRoleTxt, createPreviewTxt, createReUploadTxt,
          createRoleAvatarIv, createRoleNikeNameEdt, createRoleSkillEdt, createSaveRoleTxt,
          createTitleAffectRoleIv, createTitleAffectRoleTxt, createTitleFakeRoleIv,
          createTitleRoleAdvancedSettingTxt, createTitleRoleNikeNameTxt, createTitleRoleSkillTxt,
          createTitleTxt);
    }
    // missingId always holds the name assigned just before the failed lookup; throwing rather than
    // returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
