/*
 * Builds and maintains the layered background of a MaterialButton: a fill tinted and stroked with
 * the button colors, a second drawable beneath it stroked with the surface color or transparent,
 * and a ripple, all inset by the inset fields. updateBackground assembles these from the public
 * fields and installs them on the button. The getters dig single drawables back out of
 * backgroundLayer, whose layout differs by API level, so that shape, color and elevation changes
 * can edit them in place. Callers set the fields first; the getters return null until
 * updateBackground has run.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.ixranix.khaledhabbachi.qurannastaleeq.R;

import common.Support;

public class MaterialButtonHelper {
   /**
    * True from API 21, selecting the platform RippleDrawable path in updateBackground and the
    * extra unwrap in getMaterialDrawable.
    */
   public static final boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
   /**
    * True only on API 21 and 22, where updateShapeAppearance rebuilds the whole background instead
    * of editing the existing drawables.
    */
   public static final boolean isLollipopOnly = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
   public ShapeAppearanceModel shapeAppearanceModel;
   public int insetLeft;
   public int insetRight;
   public int insetTop;
   public int insetBottom;
   public int cornerRadius;
   public int strokeWidth;
   public ColorStateList rippleColor;
   public ColorStateList strokeColor;
   public ColorStateList backgroundTint;
   public PorterDuff.Mode backgroundTintMode;
   public boolean useSurfaceColor = false;
   public int elevation;
   public final MaterialButton button;
   public boolean pendingUpdate;
   /**
    * When true, updateInsets skips the rebuild and updateShapeAppearance always edits the existing
    * drawables.
    */
   public boolean backgroundOverwritten = false;
   public boolean isCustomBackground = false;
   public Drawable maskDrawable;
   /**
    * On API 21+ this holds the RippleDrawable, whose layer 0 is an InsetDrawable around {stroke,
    * fill}; below that it is the stack {stroke, fill, ripple mask} itself.
    */
   public LayerDrawable backgroundLayer;

   /**
    * On API 21–22 the background is rebuilt, and the padding saved first is restored because
    * setBackground can replace the view's padding with the drawable's own; otherwise the new shape
    * is pushed into the drawables already installed.
    */
   public void updateShapeAppearance(ShapeAppearanceModel newShape) {
      this.shapeAppearanceModel = newShape;
      if (isLollipopOnly && !this.backgroundOverwritten) {
         int paddingStart = ViewCompat.getPaddingStart(this.button);
         int paddingTop = this.button.getPaddingTop();
         int paddingEnd = ViewCompat.getPaddingEnd(this.button);
         int paddingBottom = this.button.getPaddingBottom();
         this.updateBackground();
         ViewCompat.setPaddingRelative(this.button, paddingStart, paddingTop, paddingEnd, paddingBottom);
      } else {
         if (this.getBackgroundDrawable() != null) {
            MaterialShapeDrawable backgroundDrawable = this.getBackgroundDrawable();
            backgroundDrawable.setShapeAppearanceModel(newShape);
            backgroundDrawable.invalidateSelf();
         }

         if (this.getStrokeDrawable() != null) {
            MaterialShapeDrawable strokeDrawable = this.getStrokeDrawable();
            strokeDrawable.setShapeAppearanceModel(newShape);
            strokeDrawable.invalidateSelf();
         }

         if (this.getMaterialShapeDrawable() != null) {
            // The ripple mask is reshaped too, so the ripple follows the new corners.
            this.getMaterialShapeDrawable().setShapeAppearanceModel(newShape);
         }
      }

   }

   /**
    * Shifts the top and bottom padding by the change in inset: with top padding 10, old insetTop 6
    * and new insetTop 4, the new top padding is 10 + 4 - 6 = 8. Fields and padding change even
    * when backgroundOverwritten skips the rebuild.
    */
   public final void updateInsets(int newInsetTop, int newInsetBottom) {
      int paddingStart = ViewCompat.getPaddingStart(this.button);
      int paddingTop = this.button.getPaddingTop();
      int paddingEnd = ViewCompat.getPaddingEnd(this.button);
      int paddingBottom = this.button.getPaddingBottom();
      int oldInsetTop = this.insetTop;
      int oldInsetBottom = this.insetBottom;
      this.insetBottom = newInsetBottom;
      this.insetTop = newInsetTop;
      if (!this.backgroundOverwritten) {
         this.updateBackground();
      }

      ViewCompat.setPaddingRelative(this.button, paddingStart, paddingTop + newInsetTop - oldInsetTop, paddingEnd, paddingBottom + newInsetBottom - oldInsetBottom);
   }

   /**
    * Creates fresh drawables on every call, so drawables obtained earlier from the getters are no
    * longer the installed ones.
    */
   public final void updateBackground() {
      MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
      backgroundDrawable.initializeElevationOverlay(this.button.getContext());
      DrawableCompat.setTintList(backgroundDrawable, this.backgroundTint);
      if (this.backgroundTintMode != null) {
         DrawableCompat.setTintMode(backgroundDrawable, this.backgroundTintMode);
      }

      backgroundDrawable.setStroke(this.strokeWidth, this.strokeColor);
      // Sits beneath the fill with a transparent fill of its own, so only its stroke, surface
      // colored or transparent, can show.
      MaterialShapeDrawable strokeDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
      strokeDrawable.setTint(Color.TRANSPARENT);
      int surfaceColor;
      if (this.useSurfaceColor) {
         surfaceColor = Support.getThemeColor(this.button, R.attr.colorSurface);
      } else {
         surfaceColor = Color.TRANSPARENT;
      }

      strokeDrawable.setStroke(this.strokeWidth, surfaceColor);
      final Drawable rippleDrawable;
      if (isLollipop) {
         // The mask only needs to be opaque where the ripple may draw.
         this.maskDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
         DrawableCompat.setTint(this.maskDrawable, Color.WHITE);
         ColorStateList finalRippleColor = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
         // Only the stroke and fill are inset; the mask passed to the ripple is not wrapped.
         final InsetDrawable rippleBackgroundDrawable = new InsetDrawable(
          new LayerDrawable(new Drawable[]{strokeDrawable, backgroundDrawable}),
            this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
         RippleDrawable ripple = new RippleDrawable(finalRippleColor, rippleBackgroundDrawable, this.maskDrawable);
         rippleDrawable = ripple;
         this.backgroundLayer = ripple;
      } else {
         // Below API 21 the ripple is a RippleDrawableCompat tinted with the ripple colors,
         // stacked as a third layer over stroke and fill, and the whole stack is inset.
         this.maskDrawable = new RippleDrawableCompat(this.shapeAppearanceModel);
         DrawableCompat.setTintList(this.maskDrawable, RippleUtils.sanitizeRippleDrawableColor(this.rippleColor));
         this.backgroundLayer = new LayerDrawable(new Drawable[]{strokeDrawable, backgroundDrawable, this.maskDrawable});
         rippleDrawable = new InsetDrawable(this.backgroundLayer, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
      }

      this.button.setBackground(rippleDrawable);
      // Has to follow the assignment of backgroundLayer, because getBackgroundDrawable reads the
      // new layers from it.
      MaterialShapeDrawable materialDrawable = this.getBackgroundDrawable();
      if (materialDrawable != null) {
         materialDrawable.setElevation(this.elevation);
      }

   }

   public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
      this.button = button;
      this.shapeAppearanceModel = shapeAppearanceModel;
   }

   /**
    * Returns the ripple mask: index 2 of the three-layer stack below API 21, or index 1 of the
    * RippleDrawable on API 21+, which is the mask given to its constructor.
    */
   public Shapeable getMaterialShapeDrawable() {
      return this.backgroundLayer != null && this.backgroundLayer.getNumberOfLayers() > 1 ?
       (this.backgroundLayer.getNumberOfLayers() > 2 ?
         (Shapeable)this.backgroundLayer.getDrawable(2) : (Shapeable)this.backgroundLayer.getDrawable(1)) : null;
   }

   public MaterialShapeDrawable getBackgroundDrawable() {
      return this.getMaterialDrawable(false);
   }

   /**
    * Index 0 is the surface-stroke drawable and index 1 the tinted fill; on API 21+ they are
    * reached by unwrapping the InsetDrawable in the ripple's first layer.
    */
   public final MaterialShapeDrawable getMaterialDrawable(boolean forStroke) {
      if (this.backgroundLayer != null && this.backgroundLayer.getNumberOfLayers() > 0) {
         LayerDrawable layerDrawable = this.backgroundLayer;
         if (isLollipop) {
            layerDrawable = (LayerDrawable)((InsetDrawable)this.backgroundLayer.getDrawable(0)).getDrawable();
         }

         return (MaterialShapeDrawable)layerDrawable.getDrawable(forStroke ? 0 : 1);
      } else {
         return null;
      }
   }

   public final MaterialShapeDrawable getStrokeDrawable() {
      return this.getMaterialDrawable(true);
   }

   /**
    * Reapplies stroke width and colors without rebuilding; the surface color is read from the
    * theme again on each call.
    */
   public final void refreshColors() {
      MaterialShapeDrawable backgroundDrawable = this.getBackgroundDrawable();
      MaterialShapeDrawable strokeDrawable = this.getStrokeDrawable();
      if (backgroundDrawable != null) {
         backgroundDrawable.setStroke(this.strokeWidth, this.strokeColor);
         if (strokeDrawable != null) {
            strokeDrawable.setStroke(this.strokeWidth, this.useSurfaceColor ? Support.getThemeColor(this.button, R.attr.colorSurface) : Color.TRANSPARENT);
         }
      }
   }
}
