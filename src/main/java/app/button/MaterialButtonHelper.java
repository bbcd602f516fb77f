package app.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.ixranix.khaledhabbachi.qurannastaleeq.R;

import ripple.CompatRippleDrawable;
import ripple.RippleColors;

import viewhelpers.ShapedDrawable;
import viewhelpers.ShapeModel;
import viewhelpers.ShapeModelHolder;

import views.ViewSupport;

import common.Support;

import drawables.DrawableTint;

import java.util.WeakHashMap;

/**
 * Builds and updates the button's layered background. The getters depend on the layer order that
 * updateBackground creates.
 */
public class MaterialButtonHelper {
   public static final boolean isLollipop = Build.VERSION.SDK_INT >= 21;
   public static final boolean isLollipopOnly = Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 22;
   public ShapeModel shapeAppearanceModel;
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
   public boolean backgroundOverwritten = false;
   public boolean isCustomBackground = false;
   public Drawable maskDrawable;
   public LayerDrawable backgroundLayer;

   public void updateShapeAppearance(ShapeModel newShape) {
      this.shapeAppearanceModel = newShape;
      // On API 21–22 the whole background is rebuilt instead of updating the shape in place.
      // Padding is captured first and restored afterwards so the new background cannot change it.
      if (isLollipopOnly && !this.backgroundOverwritten) {
         MaterialButton targetButton = this.button;
         WeakHashMap<View, String> viewNames = ViewSupport.viewNames;
         int paddingStart = ViewSupport.Padding.getStart(targetButton);
         int paddingTop = this.button.getPaddingTop();
         int paddingEnd = ViewSupport.Padding.getEnd(this.button);
         int paddingBottom = this.button.getPaddingBottom();
         this.updateBackground();
         ViewSupport.Padding.setRelative(this.button, paddingStart, paddingTop, paddingEnd, paddingBottom);
      } else {
         // Otherwise the existing drawables take the new shape in place and are invalidated to
         // redraw.
         if (this.getBackgroundDrawable() != null) {
            ShapedDrawable backgroundDrawable = this.getBackgroundDrawable();
            backgroundDrawable.drawableState.shapeModel = newShape;
            backgroundDrawable.invalidateSelf();
         }

         if (this.getStrokeDrawable() != null) {
            ShapedDrawable strokeDrawable = this.getStrokeDrawable();
            strokeDrawable.drawableState.shapeModel = newShape;
            strokeDrawable.invalidateSelf();
         }

         if (this.getMaterialShapeDrawable() != null) {
            this.getMaterialShapeDrawable().setShapeAppearanceModel(newShape);
         }
      }

   }

   public final void updateInsets(int newInsetTop, int newInsetBottom) {
      MaterialButton targetButton = this.button;
      WeakHashMap<View, String> viewNames = ViewSupport.viewNames;
      int paddingStart = ViewSupport.Padding.getStart(targetButton);
      int paddingTop = this.button.getPaddingTop();
      int paddingEnd = ViewSupport.Padding.getEnd(this.button);
      int paddingBottom = this.button.getPaddingBottom();
      int oldInsetTop = this.insetTop;
      int oldInsetBottom = this.insetBottom;
      this.insetBottom = newInsetBottom;
      this.insetTop = newInsetTop;
      if (!this.backgroundOverwritten) {
         this.updateBackground();
      }

      // Padding moves by the change in inset so content keeps its offset. For example, top padding
      // 10 with the inset going from 4 to 6 becomes 12.
      ViewSupport.Padding.setRelative(this.button, paddingStart, paddingTop + newInsetTop - oldInsetTop, paddingEnd, paddingBottom + newInsetBottom - oldInsetBottom);
   }

   public final void updateBackground() {
      ShapedDrawable backgroundDrawable = new ShapedDrawable(this.shapeAppearanceModel);
      backgroundDrawable.initElevationOverlay(this.button.getContext());
      DrawableTint.setTintList(backgroundDrawable, this.backgroundTint);
      if (this.backgroundTintMode != null) {
         DrawableTint.setTintMode(backgroundDrawable, this.backgroundTintMode);
      }

      backgroundDrawable.setStroke(this.strokeWidth, this.strokeColor);
      ShapedDrawable strokeDrawable = new ShapedDrawable(this.shapeAppearanceModel);
      // The fill is transparent, so only its stroke draws, in the surface color or transparent.
      strokeDrawable.setTint(0);
      int width = this.strokeWidth;
      int surfaceColor;
      if (this.useSurfaceColor) {
         surfaceColor = Support.getThemeColor(this.button, R.attr.colorSurface);
      } else {
         surfaceColor = 0;
      }

      strokeDrawable.setStroke(width, surfaceColor);
      final Drawable rippleDrawable;
      if (isLollipop) {
         // -1 is opaque white. The mask only needs to be opaque where the ripple may draw.
         int maskColor = -1;
         this.maskDrawable = new ShapedDrawable(this.shapeAppearanceModel);
         DrawableTint.setTint(this.maskDrawable, maskColor);
         ColorStateList finalRippleColor = RippleColors.sanitize(this.rippleColor);
         // Stroke is layer 0 and background is layer 1. getMaterialDrawable reads them by these
         // indices.
         final InsetDrawable rippleBackgroundDrawable = new InsetDrawable(
          new LayerDrawable(new Drawable[]{strokeDrawable, backgroundDrawable}),
            this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
         RippleDrawable ripple = new RippleDrawable(finalRippleColor, rippleBackgroundDrawable, this.maskDrawable);
         rippleDrawable = ripple;
         this.backgroundLayer = ripple;
      } else {
         // Before API 21 the ripple is the third layer of the stack, which
         // getMaterialShapeDrawable reads as layer 2.
         this.maskDrawable = new CompatRippleDrawable(this.shapeAppearanceModel);
         DrawableTint.setTintList(this.maskDrawable, RippleColors.sanitize(this.rippleColor));
         this.backgroundLayer = new LayerDrawable(new Drawable[]{strokeDrawable, backgroundDrawable, this.maskDrawable});
         rippleDrawable = new InsetDrawable(this.backgroundLayer, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
      }

      this.button.setInternalBackground(rippleDrawable);
      // This lookup goes through backgroundLayer, so it only works after backgroundLayer was
      // assigned above.
      ShapedDrawable materialDrawable = this.getBackgroundDrawable();
      if (materialDrawable != null) {
         materialDrawable.setElevation(this.elevation);
      }

   }

   public MaterialButtonHelper(MaterialButton button, ShapeModel shapeAppearanceModel) {
      this.button = button;
      this.shapeAppearanceModel = shapeAppearanceModel;
   }

   /**
    * Returns the mask: layer 1 of the two-layer ripple on API 21+, or layer 2 of the three-layer
    * stack before it. Returns null until updateBackground has run.
    */
   public ShapeModelHolder getMaterialShapeDrawable() {
      return this.backgroundLayer != null && this.backgroundLayer.getNumberOfLayers() > 1 ?
       (ShapeModelHolder)(this.backgroundLayer.getNumberOfLayers() > 2 ?
         (ShapeModelHolder)this.backgroundLayer.getDrawable(2) : (ShapeModelHolder)this.backgroundLayer.getDrawable(1)) : null;
   }

   public ShapedDrawable getBackgroundDrawable() {
      return this.getMaterialDrawable(false);
   }

   public final ShapedDrawable getMaterialDrawable(boolean forStroke) {
      if (this.backgroundLayer != null && this.backgroundLayer.getNumberOfLayers() > 0) {
         LayerDrawable layerDrawable = this.backgroundLayer;
         // On API 21+, layer 0 of the ripple is the InsetDrawable wrapping the stroke and
         // background layers.
         if (isLollipop) {
            layerDrawable = (LayerDrawable)((InsetDrawable)this.backgroundLayer.getDrawable(0)).getDrawable();
         }

         return (ShapedDrawable)layerDrawable.getDrawable(forStroke ? 0 : 1);
      } else {
         return null;
      }
   }

   public final ShapedDrawable getStrokeDrawable() {
      return this.getMaterialDrawable(true);
   }

   /**
    * Does nothing until updateBackground has built the layers.
    */
   public final void refreshColors() {
      ShapedDrawable backgroundDrawable = this.getBackgroundDrawable();
      ShapedDrawable strokeDrawable = this.getStrokeDrawable();
      if (backgroundDrawable != null) {
         backgroundDrawable.setStroke(this.strokeWidth, this.strokeColor);
         if (strokeDrawable != null) {
            strokeDrawable.setStroke(this.strokeWidth, this.useSurfaceColor ? Support.getThemeColor(this.button, R.attr.colorSurface) : 0);
         }
      }
   }
}
