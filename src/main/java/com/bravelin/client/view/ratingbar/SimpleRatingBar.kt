/*
 * A five-star rating display that inflates its layout in each constructor and fills or greys each
 * star image to show a whole-number rating.
 */
package com.bravelin.client.view.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bravelin.client.R

class SimpleRatingBar : ConstraintLayout {
    /**
     * Lazy, so the lookups happen after a constructor has added the inflated layout. Array order
     * gives star position.
     */
    private val imgRatingStarts by lazy {
        arrayOf(
            findViewById<ImageView>(R.id.imgRatingStart1),
            findViewById<ImageView>(R.id.imgRatingStart2),
            findViewById<ImageView>(R.id.imgRatingStart3),
            findViewById<ImageView>(R.id.imgRatingStart4),
            findViewById<ImageView>(R.id.imgRatingStart5)
        )
    }

    constructor(context: Context) : super(context) {
        // Inflated without attaching to this view, then added with `MATCH_PARENT` width and
        // height. The other two constructors repeat this step.
        addView(
            LayoutInflater.from(context).inflate(R.layout.view_simple_rating_bar, this, false),
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(
            LayoutInflater.from(context).inflate(R.layout.view_simple_rating_bar, this, false),
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(
            LayoutInflater.from(context).inflate(R.layout.view_simple_rating_bar, this, false),
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Truncates toward zero, then clamps to 0..5. Stars whose index is below the result get the
     * filled image and the rest get the grey one. So 3.7 gives three filled stars and two grey, -1
     * leaves all five grey, and 7.2 fills all five.
     */
    fun setRating(rating: Float) {
        val ratingInt = rating.toInt()
            .coerceAtMost(5)
            .coerceAtLeast(0)
        imgRatingStarts.forEachIndexed { index, imageView ->
            if (index < ratingInt) {
                imageView.setImageResource(R.mipmap.currency_icon_xing)
            } else {
                imageView.setImageResource(R.mipmap.habitual_icon_huixing)
            }
        }
    }
}
