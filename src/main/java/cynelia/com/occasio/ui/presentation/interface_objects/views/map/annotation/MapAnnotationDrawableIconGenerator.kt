/*
 * Builds map marker bitmaps: a white shadowed circle, a coloured inner disc and a circularly
 * clipped category image, with an optional outlined text label below. generateIcon chooses the
 * labelled or the plain path. Each path sizes a new ARGB bitmap, draws the layers from back to
 * front and stores the result in a cache keyed by the properties object. The four Paint objects
 * are shared by every call, and their colour, typeface and style are overwritten on each
 * generation. All sizes are converted from dp or sp once, when the object is first initialised.
 */
package cynelia.com.occasio.ui.presentation.interface_objects.views.map.annotation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue

import cynelia.com.occasio.BaseOccasioApplication

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

object MapAnnotationDrawableIconGenerator {
    private val textPaint: Paint
    private val innerColouredCirclePaint: Paint
    private val iconPaint: Paint
    private val outerRingWithShadowPaint: Paint

    /**
     * Keyed only by the properties, so a later call with equal properties returns the cached
     * bitmap whatever icon bitmap is passed. Entries are never removed.
     */
    private val mapIconCache = HashMap<MapAnnotationDrawableIconProperties, Bitmap>()

    // Annotation Dimensions
    private val annotationIconSize = dp(ANNOTATION_ICON_SIZE_DP)
    val annotationIconRadius = annotationIconSize / 2F
    private val shadowRadius = dp(SHADOW_RADIUS_DP)
    private val outerRingRadius = dp(OUTER_RING_RADIUS_DP)
    private val innerColouredCircleRadius = dp(INNER_COLOURED_CIRCLE_RADIUS_DP)

    // Category Icon Dimensions
    private val categoryIconSize = dp(CATEGORY_ICON_SIZE_DP)
    private val categoryIconRadius = categoryIconSize / 2F

    // Label Text Dimensions
    private val labelTextSize = sp(LABEL_TEXT_SIZE)
    /**
     * Set to twice LABEL_STROKE_WIDTH, so 3sp. Half of it lies outside each glyph edge when the
     * text is stroked.
     */
    private val labelStrokeWidth = sp(LABEL_STROKE_WIDTH * 2)

    private fun dp(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, BaseOccasioApplication.d().resources.displayMetrics)
    }

    private fun sp(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, BaseOccasioApplication.d().resources.displayMetrics)
    }

    private fun addAnnotationToCache(properties: MapAnnotationDrawableIconProperties, bitmap: Bitmap) {
        mapIconCache[properties] = bitmap
    }

    private fun drawCategoryIcon(canvas: Canvas, bounds: DrawingBounds, categoryIcon: Bitmap, iconPaint: Paint) {
        // Centres the category image inside the annotation square. At a density of 2 the square is
        // 72px and the image 52px, so the offset is 10. For zero bounds this gives left and top of
        // 10, and right and bottom of 0 + 52 + 10 = 62. Callers pass right equal to left and
        // bottom equal to top so these sums work.
        val left = bounds.left + (annotationIconSize - categoryIconSize) / 2
        val top = bounds.top + (annotationIconSize - categoryIconSize) / 2
        val right = bounds.right + (categoryIconSize + (annotationIconSize - categoryIconSize) / 2)
        val bottom = bounds.bottom + (categoryIconSize + (annotationIconSize - categoryIconSize) / 2)
        val icon = Rect(left.roundToInt(), top.roundToInt(), right.roundToInt(), bottom.roundToInt())

        // Basic clip around entire circle to be cropped
        canvas.save()

        // Create clipping circle
        val clippingPath = Path()
        // The clip circle shares the annotation's centre and uses half the image size as its
        // radius, so the square image is drawn as a disc.
        clippingPath.addCircle(bounds.left + annotationIconRadius, bounds.top + annotationIconRadius, categoryIconRadius, Path.Direction.CCW)
        canvas.clipPath(clippingPath)    // Apply clipping path

        // Draw the subject image
        canvas.drawBitmap(categoryIcon, null, icon, iconPaint)

        // Pop the saved clip region
        canvas.restore()
    }

    private fun drawInnerColouredCircle(canvas: Canvas, centreX: Float, centreY: Float) {
        canvas.drawCircle(centreX, centreY, innerColouredCircleRadius, innerColouredCirclePaint)
    }

    private fun drawOuterRingWithShadow(canvas: Canvas, centreX: Float, centreY: Float) {
        canvas.drawCircle(centreX, centreY, outerRingRadius, outerRingWithShadowPaint)
    }

    private fun drawOutlinedText(canvas: Canvas, topY: Float, text: String, bitmapWidth: Float, properties: MapAnnotationDrawableIconProperties) {
        // The baseline sits one ascent below the bottom of the icon, so the tops of the glyphs
        // meet the icon's lower edge.
        val textY = topY + annotationIconSize + abs(textPaint.fontMetrics.ascent)

        // A white stroke is drawn first, then a filled pass in the icon colour at the same point,
        // which gives the text a white outline.
        textPaint.style = Paint.Style.STROKE
        textPaint.color = Color.WHITE
        canvas.drawText(text, bitmapWidth / 2, textY, textPaint)

        textPaint.style = Paint.Style.FILL
        textPaint.color = properties.iconColor
        canvas.drawText(text, bitmapWidth / 2, textY, textPaint)
    }

    private fun generateNewIconWithLabel(properties: MapAnnotationDrawableIconProperties, categoryIcon: Bitmap, iconLabel: String, iconLabelFont: Typeface): Bitmap {
        textPaint.color = properties.iconColor
        textPaint.typeface = iconLabelFont
        innerColouredCirclePaint.color = properties.iconColor

        // Twice the label height is reserved, once above and once below the icon. This keeps the
        // icon's centre at the bitmap's vertical centre.
        val labelHeight = abs(textPaint.fontMetrics.ascent) + abs(textPaint.fontMetrics.descent) + (labelStrokeWidth / 2)
        val bitmapHeight = 2 * labelHeight + annotationIconSize

        // The width fits the icon or the label, whichever is wider, plus one stroke width. At
        // density 2, a 100px label with a 6px stroke gives a 106px width and an icon offset of
        // (106 - 72) / 2 = 17.
        val bitmapWidth = max(annotationIconSize, textPaint.measureText(properties.iconLabel)) + labelStrokeWidth
        val bitmapIconOffsetX = max(0F, (bitmapWidth - annotationIconSize) / 2)

        // Create and initialise the image on which all parts of the map icon will be drawn
        val bitmap = Bitmap.createBitmap(ceil(bitmapWidth).toInt(), ceil(bitmapHeight).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The layers must be drawn in this order: the inner disc covers the centre of the white
        // ring, and the clipped image sits on top of both.
        drawOuterRingWithShadow(canvas, bitmapIconOffsetX + annotationIconRadius, labelHeight + annotationIconRadius)
        drawInnerColouredCircle(canvas, bitmapIconOffsetX + annotationIconRadius, labelHeight + annotationIconRadius)
        drawCategoryIcon(canvas, DrawingBounds(bitmapIconOffsetX, labelHeight, bitmapIconOffsetX, labelHeight), categoryIcon, iconPaint)
        drawOutlinedText(canvas, labelHeight, iconLabel, bitmapWidth, properties)

        // Store a record of the map annotation in the cache to be reused, and return it
        addAnnotationToCache(properties, bitmap)
        return bitmap
    }

    private fun generateNewIconWithoutLabel(properties: MapAnnotationDrawableIconProperties, categoryIcon: Bitmap): Bitmap {
        innerColouredCirclePaint.color = properties.iconColor
        val bitmapSize = annotationIconSize

        // Create and initialise the image on which all parts of the map icon will be drawn
        val bitmap = Bitmap.createBitmap(ceil(bitmapSize).toInt(), ceil(bitmapSize).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawOuterRingWithShadow(canvas, annotationIconRadius, annotationIconRadius)
        drawInnerColouredCircle(canvas, annotationIconRadius, annotationIconRadius)
        drawCategoryIcon(canvas, DrawingBounds(0F, 0F, 0F, 0F), categoryIcon, iconPaint)

        // Store a record of the map annotation in the cache to be reused, and return it
        addAnnotationToCache(properties, bitmap)
        return bitmap
    }

    fun generateIcon(drawableIconProperties: MapAnnotationDrawableIconProperties, iconBitmap: Bitmap): Bitmap {
        if (mapIconCache.containsKey(drawableIconProperties)) {
            mapIconCache[drawableIconProperties]?.let { return it }
        }
        // The labelled path is taken only when the label and the font are both non-null and the
        // label is non-empty. Otherwise the plain square icon is drawn.
        drawableIconProperties.iconLabel?.let { iconLabel ->
            drawableIconProperties.iconLabelFont?.let { iconLabelFont ->
                if (iconLabel != "") return generateNewIconWithLabel(drawableIconProperties, iconBitmap, iconLabel, iconLabelFont)
            }
        }

        return generateNewIconWithoutLabel(drawableIconProperties, iconBitmap)
    }

    // Bitmap Drawing Constants
    private const val ANNOTATION_ICON_SIZE_DP = 36F

    private const val SHADOW_RADIUS_DP = 2F
    private const val OUTER_RING_WIDTH_DP = 1.5F
    private const val OUTER_RING_PADDING_DP = 1.5F
    /**
     * A ring radius of 16dp inside an 18dp half-size leaves 2dp of margin on each side for the
     * shadow.
     */
    private const val OUTER_RING_RADIUS_DP = 16F

    /**
     * The inner disc is smaller than the ring by the padding, which leaves a white band: 16 - 1.5
     * = 14.5dp.
     */
    private const val INNER_COLOURED_CIRCLE_RADIUS_DP = OUTER_RING_RADIUS_DP - OUTER_RING_PADDING_DP

    private const val CATEGORY_ICON_SIZE_DP = 26F

    private const val LABEL_TEXT_SIZE = 10F
    private const val LABEL_STROKE_WIDTH = 1.5F

    private class DrawingBounds (
            val left: Float,
            val top: Float,
            val right: Float,
            val bottom: Float
    )

    /**
     * This block runs after the dimension properties declared above it, so labelTextSize and
     * labelStrokeWidth are already converted. If it were placed before them, it would read zero.
     */
    init {
        textPaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = labelTextSize
            strokeWidth = labelStrokeWidth
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        innerColouredCirclePaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        iconPaint = Paint().apply {
            isAntiAlias = true
        }
        outerRingWithShadowPaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
            color = Color.WHITE
            // The blur radius is twice shadowRadius and has no offset, so the shadow spreads
            // evenly around the ring.
            setShadowLayer(shadowRadius * 2, 0F, 0F, Color.parseColor("#40000000"))
        }
    }
}
