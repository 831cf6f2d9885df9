/* Stand-in for Awesome App Rating's threshold: a rating at or above it asks for a store rating. */
package com.suddenh4x.ratingdialog.preferences;

public enum RatingThreshold {
    ONE, TWO, THREE, FOUR, FIVE
}
