/*
 * Maps a card position from 0 to 51 to a drawable resource ID, in four runs of thirteen that
 * follow the suit comments: clubs, diamonds, hearts, spades. It keeps no state. Its one static
 * method is a chain of equality checks that picks exactly one ID and throws for anything outside
 * that range.
 */
package com.telvorix.artwork.cards.large;

import com.telvorix.cardslarge.R;

public class CardLarge {
    /**
     * The run is position / 13 and the number in the drawable name is position % 13 + 1; for
     * example 27 gives run 27 / 13 = 2 (hearts) and 27 % 13 + 1 = 2, so card2hl.
     */
    public static int cardImageLarge(int position) {
        // This 0 is never returned, because every position either matches a branch or reaches the
        // throw below.
        int value = 0;
        // CLUBS
        if ( position == 0 ) {
            // Clubs occupy positions 0 to 12, so here the name number is simply position + 1.
            value = R.drawable.card1cl;
        } else if ( position == 1 ) {
            value = R.drawable.card2cl;
        } else if ( position == 2 ) {
            value = R.drawable.card3cl;
        } else if ( position == 3 ) {
            value = R.drawable.card4cl;
        } else if ( position == 4 ) {
            value = R.drawable.card5cl;
        } else if ( position == 5 ) {
            value = R.drawable.card6cl;
        } else if ( position == 6 ) {
            value = R.drawable.card7cl;
        } else if ( position == 7 ) {
            value = R.drawable.card8cl;
        } else if ( position == 8 ) {
            value = R.drawable.card9cl;
        } else if ( position == 9 ) {
            value = R.drawable.card10cl;
        } else if ( position == 10 ) {
            value = R.drawable.card11cl;
        } else if ( position == 11 ) {
            value = R.drawable.card12cl;
        } else if ( position == 12 ) {
            value = R.drawable.card13cl;

            // DIAMONDS
        } else if ( position == 13 ) {
            // Diamonds start at 13: 13 / 13 = 1 and 13 % 13 + 1 = 1, giving card1dl.
            value = R.drawable.card1dl;
        } else if ( position == 14 ) {
            value = R.drawable.card2dl;
        } else if ( position == 15 ) {
            value = R.drawable.card3dl;
        } else if ( position == 16 ) {
            value = R.drawable.card4dl;
        } else if ( position == 17 ) {
            value = R.drawable.card5dl;
        } else if ( position == 18 ) {
            value = R.drawable.card6dl;
        } else if ( position == 19 ) {
            value = R.drawable.card7dl;
        } else if ( position == 20 ) {
            value = R.drawable.card8dl;
        } else if ( position == 21 ) {
            value = R.drawable.card9dl;
        } else if ( position == 22 ) {
            value = R.drawable.card10dl;
        } else if ( position == 23 ) {
            value = R.drawable.card11dl;
        } else if ( position == 24 ) {
            value = R.drawable.card12dl;
        } else if ( position == 25 ) {
            value = R.drawable.card13dl;

            // HEARTS
        } else if ( position == 26 ) {
            // Hearts cover 26 to 38; position 38 gives 38 % 13 + 1 = 13, so card13hl.
            value = R.drawable.card1hl;
        } else if ( position == 27 ) {
            value = R.drawable.card2hl;
        } else if ( position == 28 ) {
            value = R.drawable.card3hl;
        } else if ( position == 29 ) {
            value = R.drawable.card4hl;
        } else if ( position == 30 ) {
            value = R.drawable.card5hl;
        } else if ( position == 31 ) {
            value = R.drawable.card6hl;
        } else if ( position == 32 ) {
            value = R.drawable.card7hl;
        } else if ( position == 33 ) {
            value = R.drawable.card8hl;
        } else if ( position == 34 ) {
            value = R.drawable.card9hl;
        } else if ( position == 35 ) {
            value = R.drawable.card10hl;
        } else if ( position == 36 ) {
            value = R.drawable.card11hl;
        } else if ( position == 37 ) {
            value = R.drawable.card12hl;
        } else if ( position == 38 ) {
            value = R.drawable.card13hl;

            // SPADES
        } else if ( position == 39 ) {
            // Spades cover 39 to 51, the last run.
            value = R.drawable.card1sl;
        } else if ( position == 40 ) {
            value = R.drawable.card2sl;
        } else if ( position == 41 ) {
            value = R.drawable.card3sl;
        } else if ( position == 42 ) {
            value = R.drawable.card4sl;
        } else if ( position == 43 ) {
            value = R.drawable.card5sl;
        } else if ( position == 44 ) {
            value = R.drawable.card6sl;
        } else if ( position == 45 ) {
            value = R.drawable.card7sl;
        } else if ( position == 46 ) {
            value = R.drawable.card8sl;
        } else if ( position == 47 ) {
            value = R.drawable.card9sl;
        } else if ( position == 48 ) {
            value = R.drawable.card10sl;
        } else if ( position == 49 ) {
            value = R.drawable.card11sl;
        } else if ( position == 50 ) {
            value = R.drawable.card12sl;
        } else if ( position == 51 ) {
            // 51 is the highest accepted position; 52 or more falls through to the throw.
            value = R.drawable.card13sl;
        } else {
            // Negative positions and anything above 51 end here, so the caller gets an unchecked
            // exception instead of a resource ID.
            throw new UnsupportedOperationException("Unknown Card Number");
        }

        // The returned ID comes from com.telvorix.cardslarge.R, so it belongs to that
        // resource package.
        return value;
    }
}
