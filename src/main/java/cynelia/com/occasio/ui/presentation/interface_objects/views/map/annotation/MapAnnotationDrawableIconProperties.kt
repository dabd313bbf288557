/*
 * Holds the inputs for one map annotation icon, and as a data class it serves as the generator's
 * cache key through value equality.
 */
package cynelia.com.occasio.ui.presentation.interface_objects.views.map.annotation

import android.graphics.Typeface

import cynelia.com.occasio.io.types.data.individual.image.description.ImageDescription

data class MapAnnotationDrawableIconProperties(
        var iconImage: ImageDescription,
        var iconColor: Int,
        var iconLabel: String?,
        var iconLabelFont: Typeface?
)
