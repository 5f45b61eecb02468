/*
 * Maps a card position from 0 to 51 to a drawable resource ID, with the same run layout as the
 * large-card lookup but with drawable names that carry an extra trailing o. Four runs of thirteen
 * follow the suit comments. The static method holds no state, walks an equality chain, and throws
 * for any position outside the range.
 */
package com.telvorix.artwork.cards.largeoption;

public class CardLargeOption {
    /**
     * R is used without an import, so it resolves within this package. The run is position / 13
     * and the name number is position % 13 + 1; for example 40 gives 40 / 13 = 3 (spades) and 40 %
     * 13 + 1 = 2, so card2slo.
     */
    public static int cardImageLargeOption(int position) {
        // This is a placeholder only, since each path either assigns a branch's ID or throws.
        int value = 0;
        // CLUBS
        if ( position == 0 ) {
            // Position 0 maps to card1clo, so clubs run from card1clo to card13clo over positions
            // 0 to 12.
            value = R.drawable.card1clo;
        } else if ( position == 1 ) {
            value = R.drawable.card2clo;
        } else if ( position == 2 ) {
            value = R.drawable.card3clo;
        } else if ( position == 3 ) {
            value = R.drawable.card4clo;
        } else if ( position == 4 ) {
            value = R.drawable.card5clo;
        } else if ( position == 5 ) {
            value = R.drawable.card6clo;
        } else if ( position == 6 ) {
            value = R.drawable.card7clo;
        } else if ( position == 7 ) {
            value = R.drawable.card8clo;
        } else if ( position == 8 ) {
            value = R.drawable.card9clo;
        } else if ( position == 9 ) {
            value = R.drawable.card10clo;
        } else if ( position == 10 ) {
            value = R.drawable.card11clo;
        } else if ( position == 11 ) {
            value = R.drawable.card12clo;
        } else if ( position == 12 ) {
            value = R.drawable.card13clo;

            // DIAMONDS
        } else if ( position == 13 ) {
            // 13 opens diamonds: 13 / 13 = 1 and 13 % 13 + 1 = 1, giving card1dlo.
            value = R.drawable.card1dlo;
        } else if ( position == 14 ) {
            value = R.drawable.card2dlo;
        } else if ( position == 15 ) {
            value = R.drawable.card3dlo;
        } else if ( position == 16 ) {
            value = R.drawable.card4dlo;
        } else if ( position == 17 ) {
            value = R.drawable.card5dlo;
        } else if ( position == 18 ) {
            value = R.drawable.card6dlo;
        } else if ( position == 19 ) {
            value = R.drawable.card7dlo;
        } else if ( position == 20 ) {
            value = R.drawable.card8dlo;
        } else if ( position == 21 ) {
            value = R.drawable.card9dlo;
        } else if ( position == 22 ) {
            value = R.drawable.card10dlo;
        } else if ( position == 23 ) {
            value = R.drawable.card11dlo;
        } else if ( position == 24 ) {
            value = R.drawable.card12dlo;
        } else if ( position == 25 ) {
            value = R.drawable.card13dlo;

            // HEARTS
        } else if ( position == 26 ) {
            // Hearts take positions 26 to 38; for example 30 gives 30 % 13 + 1 = 5, so card5hlo.
            value = R.drawable.card1hlo;
        } else if ( position == 27 ) {
            value = R.drawable.card2hlo;
        } else if ( position == 28 ) {
            value = R.drawable.card3hlo;
        } else if ( position == 29 ) {
            value = R.drawable.card4hlo;
        } else if ( position == 30 ) {
            value = R.drawable.card5hlo;
        } else if ( position == 31 ) {
            value = R.drawable.card6hlo;
        } else if ( position == 32 ) {
            value = R.drawable.card7hlo;
        } else if ( position == 33 ) {
            value = R.drawable.card8hlo;
        } else if ( position == 34 ) {
            value = R.drawable.card9hlo;
        } else if ( position == 35 ) {
            value = R.drawable.card10hlo;
        } else if ( position == 36 ) {
            value = R.drawable.card11hlo;
        } else if ( position == 37 ) {
            value = R.drawable.card12hlo;
        } else if ( position == 38 ) {
            value = R.drawable.card13hlo;

            // SPADES
        } else if ( position == 39 ) {
            // Spades take the last thirteen positions, 39 to 51.
            value = R.drawable.card1slo;
        } else if ( position == 40 ) {
            value = R.drawable.card2slo;
        } else if ( position == 41 ) {
            value = R.drawable.card3slo;
        } else if ( position == 42 ) {
            value = R.drawable.card4slo;
        } else if ( position == 43 ) {
            value = R.drawable.card5slo;
        } else if ( position == 44 ) {
            value = R.drawable.card6slo;
        } else if ( position == 45 ) {
            value = R.drawable.card7slo;
        } else if ( position == 46 ) {
            value = R.drawable.card8slo;
        } else if ( position == 47 ) {
            value = R.drawable.card9slo;
        } else if ( position == 48 ) {
            value = R.drawable.card10slo;
        } else if ( position == 49 ) {
            value = R.drawable.card11slo;
        } else if ( position == 50 ) {
            value = R.drawable.card12slo;
        } else if ( position == 51 ) {
            // Position 51 is the largest one handled; 52 does not wrap back to clubs but falls
            // through to the throw.
            value = R.drawable.card13slo;
        } else {
            // Out-of-range input, negative or above 51, raises this unchecked exception instead of
            // returning a default ID.
            throw new UnsupportedOperationException("Unknown Card Number");
        }

        return value;
    }
}
