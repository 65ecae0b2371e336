package com.solmevia.skydesign.round.layout.policy

/** How a round layout clips: by its corner radii, or to the circle inside its bounds. */
enum class RoundCircleType {
    ROUND,
    CIRCLE
}
