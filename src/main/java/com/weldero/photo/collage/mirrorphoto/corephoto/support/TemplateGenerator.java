/*
 * Builds lists of collage layout objects for a given photo or cell count. Curve layouts come from
 * fixed tables for counts 1 to 5. Grid layouts for counts 1 to 9 come from fixed tables that mix
 * named grid classes with GeneralFC and GeneralFR objects built from int arrays. Any other grid
 * count is partitioned by arithmetic in generateLayouts. Each per-count loader numbers its list
 * from 0 through setIndex before returning it. The loadAll methods join the per-count lists in
 * ascending count order, so indices start again at 0 at each count boundary.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.support;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.ILayout;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C111;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C112;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C113;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C114;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C121;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C122;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C123;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C124;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C211;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C212;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C213;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C214;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C221;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C222;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C223;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C224;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C231;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C232;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C233;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C234;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C241;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C242;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C243;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C244;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C251;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C252;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C253;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C254;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C311;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C312;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C313;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C314;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C321;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C322;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C323;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C324;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C331;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C332;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C333;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C334;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C341;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C342;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C343;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C344;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C351;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C352;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C353;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C354;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C411;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C412;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C413;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C414;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C421;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C422;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C423;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C424;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C431;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C432;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C433;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C434;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C441;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C442;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C443;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C444;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C451;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C452;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C453;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C454;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C461;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C462;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C463;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C464;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C511;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C512;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C513;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C514;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C521;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C522;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C523;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.C524;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D211;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D212;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D213;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D214;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D221;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D222;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D223;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D224;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D311;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D312;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D313;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D314;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D321;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D322;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D323;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D324;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D411;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D412;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D413;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D414;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D421;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D422;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D423;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.D424;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.GeneralFC;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.GeneralFR;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R11;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R12;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R13;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R14;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R21;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R22;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R23;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R24;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R25;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R26;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R31;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R310;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R311;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R312;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R32;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R33;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R34;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R35;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R36;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R37;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R38;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R39;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R41;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R410;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R411;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R412;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R42;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R43;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R44;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R45;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R46;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R47;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R48;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R49;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R51;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R510;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R511;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R512;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R52;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R53;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R54;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R55;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R56;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R57;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R58;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R59;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R61;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R62;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R63;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R64;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R65;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R66;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R67;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.R68;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.r5.R5Split;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.r6.BLR6;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.r6.BRR6;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.r6.L2M2R2Split;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.r6.TLR6;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.r6.TRR6;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.r6.U2M2D2Split;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Has only static members and no fields, so nothing is kept between calls; each loader call
 * allocates new layout objects with new.
 */
public class TemplateGenerator {
    // Splits the cells into groups of numRows, with one group at a time holding the remainder.
    private static void generateLayouts(List list, int numGridCells) {
        // Builds, for each group size from 3 to 5, every array in which all slots hold the group
        // size except one slot that holds the leftover count, so each array sums to numGridCells.
        // For 10 cells this yields {1,3,3,3}, {3,1,3,3}, {3,3,1,3} and {3,3,3,1}, then {2,4,4},
        // {4,2,4} and {4,4,2}, then {5,5} twice. That is 9 arrays and 18 layouts in all.
        for (int numRows = 3; numRows < 6; numRows++) {
            // Integer division gives the number of full groups; for 10 cells in groups of 4 that
            // is 2.
            int numCols = numGridCells / numRows;
            // The leftover becomes the one short group; for 10 cells in groups of 4 it is 10 % 4 =
            // 2.
            int remainder = numGridCells % numRows;
            // On an even split there is no short group, so the remainder slot is filled with a
            // full group and numCols stays at numGridCells / numRows. For 10 cells in groups of 5
            // this gives two slots of 5. Because every slot then holds the same value, each pass
            // of the loop below builds the same array.
            if (remainder == 0) {
                remainder = numRows;
            } else {
                // A nonzero leftover needs one extra slot, so 10 cells in groups of 4 get 3 slots:
                // two of 4 and one of 2.
                numCols++;
            }
            // With 0 cells, numCols stays 0 and the array is empty, so the loop adds nothing for
            // that group size. A count of -7 with groups of 3 gives -7 / 3 = -2 and -7 % 3 = -1,
            // so numCols becomes -1 and this allocation throws NegativeArraySizeException.
            int[] arr = new int[numCols];
            // Each i puts the short slot one position further right, so every placement of the
            // single short group among the full groups is produced. The placements come in order
            // of that position.
            for (int i = 0; i < arr.length; i++) {
                // The whole array is refilled on each pass because the previous pass left its
                // short value in another slot. Without the refill, later arrays would hold several
                // short slots and no longer sum to numGridCells.
                for (int j = 0; j < arr.length; j++) {
                    arr[j] = numRows;
                }
                // Only slot i differs from numRows, so the sum is numRows * (numCols - 1) +
                // remainder, which equals numGridCells in both branches above. For example, 3 * 3
                // + 1 = 10.
                arr[i] = remainder;
                // Each array gives a GeneralFR followed by a GeneralFC, so the generated list
                // alternates FR and FC, one pair per placement, in the order the loops visit them.
                list.add(new GeneralFR(arr));
                list.add(new GeneralFC(arr));
            }
        }
    }

    /**
     * Joins loadCurves for 1 through n photos in ascending order. Each block keeps the 0-based
     * indices loadCurves gave it, so the same index recurs once per photo count. An n below 1
     * gives an empty list, and counts above 5 add nothing because loadCurves has no case for them.
     * For example, loadAllCurves(2) holds 8 + 28 = 36 layouts, and loadAllCurves(5) holds 104.
     */
    public static List loadAllCurves(int n) {
        ArrayList arrayList = new ArrayList();
        for (int i = 1; i <= n; i++) {
            // addAll appends each block whole, so within a block the order is the table order of
            // loadCurves, and the blocks never interleave.
            arrayList.addAll(loadCurves(i));
        }
        return arrayList;
    }

    /**
     * Joins the grid lists for cell counts 1 to 10 in ascending order; the bound is fixed and does
     * not depend on any argument. Counts 1 to 9 come from the tables in loadGrids and 10 from
     * generateLayouts. The result holds 4+8+16+24+33+42+44+26+31+18 = 246 layouts, and each block
     * keeps its own indices starting at 0.
     */
    public static List loadAllGrids() {
        ArrayList arrayList = new ArrayList();
        for (int i = 1; i <= 10; i++) {
            arrayList.addAll(loadGrids(i));
        }
        return arrayList;
    }

    /**
     * Returns a new list of curve layouts for one photo count, filled from a fixed table for that
     * count and then numbered from 0 in list order. Counts 1 and 5 give 8 layouts, 2 and 3 give
     * 28, and 4 gives 32. Any other value, including 0 or a negative count, matches no case and
     * returns an empty list.
     */
    public static List loadCurves(int numPhotos) {
        ArrayList layouts = new ArrayList();
        switch (numPhotos) {
            // One photo uses only C1xx classes, so C111 gets index 0 and C124 index 7.
            case 1: {
                layouts.add(new C111());
                layouts.add(new C112());
                layouts.add(new C113());
                layouts.add(new C114());
                layouts.add(new C121());
                layouts.add(new C122());
                layouts.add(new C123());
                layouts.add(new C124());
                break;
            }
            // The D2xx entries are added before the C2xx ones, so they take indices 0 to 7 and
            // C211 starts at 8. The five C2 groups of four then run up to index 27.
            case 2: {
                layouts.add(new D211());
                layouts.add(new D212());
                layouts.add(new D213());
                layouts.add(new D214());
                layouts.add(new D221());
                layouts.add(new D222());
                layouts.add(new D223());
                layouts.add(new D224());
                layouts.add(new C211());
                layouts.add(new C212());
                layouts.add(new C213());
                layouts.add(new C214());
                layouts.add(new C221());
                layouts.add(new C222());
                layouts.add(new C223());
                layouts.add(new C224());
                layouts.add(new C231());
                layouts.add(new C232());
                layouts.add(new C233());
                layouts.add(new C234());
                layouts.add(new C241());
                layouts.add(new C242());
                layouts.add(new C243());
                layouts.add(new C244());
                layouts.add(new C251());
                layouts.add(new C252());
                layouts.add(new C253());
                layouts.add(new C254());
                break;
            }
            // Follows the same order as two photos: eight D3xx at indices 0 to 7, then twenty C3xx
            // from 8 to 27.
            case 3: {
                layouts.add(new D311());
                layouts.add(new D312());
                layouts.add(new D313());
                layouts.add(new D314());
                layouts.add(new D321());
                layouts.add(new D322());
                layouts.add(new D323());
                layouts.add(new D324());
                layouts.add(new C311());
                layouts.add(new C312());
                layouts.add(new C313());
                layouts.add(new C314());
                layouts.add(new C321());
                layouts.add(new C322());
                layouts.add(new C323());
                layouts.add(new C324());
                layouts.add(new C331());
                layouts.add(new C332());
                layouts.add(new C333());
                layouts.add(new C334());
                layouts.add(new C341());
                layouts.add(new C342());
                layouts.add(new C343());
                layouts.add(new C344());
                layouts.add(new C351());
                layouts.add(new C352());
                layouts.add(new C353());
                layouts.add(new C354());
                break;
            }
            // Four photos have a sixth C group (C46x), giving 8 D4xx plus 24 C4xx. C411 gets index
            // 8 and C461 index 28, for 32 layouts.
            case 4: {
                layouts.add(new D411());
                layouts.add(new D412());
                layouts.add(new D413());
                layouts.add(new D414());
                layouts.add(new D421());
                layouts.add(new D422());
                layouts.add(new D423());
                layouts.add(new D424());
                layouts.add(new C411());
                layouts.add(new C412());
                layouts.add(new C413());
                layouts.add(new C414());
                layouts.add(new C421());
                layouts.add(new C422());
                layouts.add(new C423());
                layouts.add(new C424());
                layouts.add(new C431());
                layouts.add(new C432());
                layouts.add(new C433());
                layouts.add(new C434());
                layouts.add(new C441());
                layouts.add(new C442());
                layouts.add(new C443());
                layouts.add(new C444());
                layouts.add(new C451());
                layouts.add(new C452());
                layouts.add(new C453());
                layouts.add(new C454());
                layouts.add(new C461());
                layouts.add(new C462());
                layouts.add(new C463());
                layouts.add(new C464());
                break;
            }
            // Five photos have no D entries, so C511 takes index 0 and C524 index 7.
            case 5: {
                layouts.add(new C511());
                layouts.add(new C512());
                layouts.add(new C513());
                layouts.add(new C514());
                layouts.add(new C521());
                layouts.add(new C522());
                layouts.add(new C523());
                layouts.add(new C524());
                break;
            }
        }
        // Numbering follows table order, so inserting, removing or reordering an entry above
        // shifts the index of every entry after it within that photo count.
        int n = 0;
        // The cast in this loop assumes every entry implements ILayout; an entry that did not
        // would throw ClassCastException while being numbered.
        for (Object layout : layouts) {
            // n2 holds the next index while setIndex receives the current one, so the first layout
            // gets 0 and the last gets size - 1.
            int n2 = n + 1;
            ((ILayout) layout).setIndex(n);
            n = n2;
        }
        // On an unmatched count the loop never runs and the empty list is returned as is.
        return layouts;
    }

    /**
     * Returns a new list of grid layouts for one cell count, numbered from 0 in list order. Counts
     * 1 to 9 use fixed tables; each int array given to GeneralFC or GeneralFR sums to the cell
     * count, for example {2,1,2} for 5. Any other count, including 0, negatives and 10 or more,
     * goes to generateLayouts.
     */
    public static List loadGrids(int numGridCells) {
        ArrayList list = new ArrayList();
        switch (numGridCells) {
            // A single cell has only the four R1x classes, at indices 0 to 3, and no GeneralFC or
            // GeneralFR entries.
            case 1: {
                list.add(new R11());
                list.add(new R12());
                list.add(new R13());
                list.add(new R14());
                break;
            }
            case 2: {
                list.add(new R21());
                list.add(new R22());
                list.add(new R23());
                list.add(new R24());
                list.add(new R25());
                list.add(new R26());
                // Both arrays split two cells as 1 + 1. Here GeneralFC is added before GeneralFR,
                // while generateLayouts adds GeneralFR first for each array.
                list.add(new GeneralFC(new int[]{1, 1}));
                list.add(new GeneralFR(new int[]{1, 1}));
                break;
            }
            // Three cells place twelve named classes at indices 0 to 11, then four general layouts
            // from 12 to 15.
            case 3: {
                list.add(new R31());
                list.add(new R32());
                list.add(new R33());
                list.add(new R34());
                list.add(new R35());
                list.add(new R36());
                list.add(new R37());
                list.add(new R38());
                list.add(new R39());
                list.add(new R310());
                list.add(new R311());
                list.add(new R312());
                // The splits of 3 used here are {1,2} and {1,1,1}, and the same two appear for
                // both FC and FR.
                list.add(new GeneralFC(new int[]{1, 2}));
                list.add(new GeneralFC(new int[]{1, 1, 1}));
                list.add(new GeneralFR(new int[]{1, 2}));
                list.add(new GeneralFR(new int[]{1, 1, 1}));
                break;
            }
            // Four cells have twelve R4x classes at indices 0 to 11, then six GeneralFC and six
            // GeneralFR arrays, 24 layouts in all.
            case 4: {
                list.add(new R41());
                list.add(new R42());
                list.add(new R43());
                list.add(new R44());
                list.add(new R45());
                list.add(new R46());
                list.add(new R47());
                list.add(new R48());
                list.add(new R49());
                list.add(new R410());
                list.add(new R411());
                list.add(new R412());
                // The FC and FR sets are not identical here: FC has {2,2} where FR has {1,3}. Each
                // block still has six arrays, all summing to 4.
                list.add(new GeneralFC(new int[]{2, 2}));
                list.add(new GeneralFC(new int[]{3, 1}));
                list.add(new GeneralFC(new int[]{1, 2, 1}));
                list.add(new GeneralFC(new int[]{1, 1, 2}));
                list.add(new GeneralFC(new int[]{2, 1, 1}));
                list.add(new GeneralFC(new int[]{1, 1, 1, 1}));
                list.add(new GeneralFR(new int[]{3, 1}));
                list.add(new GeneralFR(new int[]{1, 3}));
                list.add(new GeneralFR(new int[]{1, 2, 1}));
                list.add(new GeneralFR(new int[]{1, 1, 2}));
                list.add(new GeneralFR(new int[]{2, 1, 1}));
                list.add(new GeneralFR(new int[]{1, 1, 1, 1}));
                break;
            }
            // Five cells place twelve R5x classes plus R5Split at indices 0 to 12. Then come ten
            // GeneralFC and ten GeneralFR arrays with the same compositions in the same order, 33
            // layouts in all.
            case 5: {
                list.add(new R51());
                list.add(new R52());
                list.add(new R53());
                list.add(new R54());
                list.add(new R55());
                list.add(new R56());
                list.add(new R57());
                list.add(new R58());
                list.add(new R59());
                list.add(new R510());
                list.add(new R511());
                list.add(new R512());
                list.add(new R5Split());
                // The order runs through the three orders of 1,2,2, the two of 2,3, the three of
                // 1,1,3 and the two of 1,4, all summing to 5.
                list.add(new GeneralFC(new int[]{1, 2, 2}));
                list.add(new GeneralFC(new int[]{2, 1, 2}));
                list.add(new GeneralFC(new int[]{2, 2, 1}));
                list.add(new GeneralFC(new int[]{2, 3}));
                list.add(new GeneralFC(new int[]{3, 2}));
                list.add(new GeneralFC(new int[]{1, 1, 3}));
                list.add(new GeneralFC(new int[]{1, 3, 1}));
                list.add(new GeneralFC(new int[]{3, 1, 1}));
                list.add(new GeneralFC(new int[]{1, 4}));
                list.add(new GeneralFC(new int[]{4, 1}));
                list.add(new GeneralFR(new int[]{1, 2, 2}));
                list.add(new GeneralFR(new int[]{2, 1, 2}));
                list.add(new GeneralFR(new int[]{2, 2, 1}));
                list.add(new GeneralFR(new int[]{2, 3}));
                list.add(new GeneralFR(new int[]{3, 2}));
                list.add(new GeneralFR(new int[]{1, 1, 3}));
                list.add(new GeneralFR(new int[]{1, 3, 1}));
                list.add(new GeneralFR(new int[]{3, 1, 1}));
                list.add(new GeneralFR(new int[]{1, 4}));
                list.add(new GeneralFR(new int[]{4, 1}));
                break;
            }
            // Six cells place eight R6x classes and six named r6 layouts at indices 0 to 13. Then
            // come fourteen GeneralFC arrays and the same fourteen as GeneralFR, 42 in all.
            case 6: {
                list.add(new R61());
                list.add(new R62());
                list.add(new R63());
                list.add(new R64());
                list.add(new R65());
                list.add(new R66());
                list.add(new R67());
                list.add(new R68());
                list.add(new BLR6());
                list.add(new BRR6());
                list.add(new TLR6());
                list.add(new TRR6());
                list.add(new L2M2R2Split());
                list.add(new U2M2D2Split());
                // All six orders of 1,2,3 come first, then the three orders of 1,1,4, then 2,4,
                // 1,5 and 3,3. The FR block repeats this sequence.
                list.add(new GeneralFC(new int[]{1, 2, 3}));
                list.add(new GeneralFC(new int[]{1, 3, 2}));
                list.add(new GeneralFC(new int[]{2, 1, 3}));
                list.add(new GeneralFC(new int[]{2, 3, 1}));
                list.add(new GeneralFC(new int[]{3, 1, 2}));
                list.add(new GeneralFC(new int[]{3, 2, 1}));
                list.add(new GeneralFC(new int[]{1, 4, 1}));
                list.add(new GeneralFC(new int[]{1, 1, 4}));
                list.add(new GeneralFC(new int[]{4, 1, 1}));
                list.add(new GeneralFC(new int[]{2, 4}));
                list.add(new GeneralFC(new int[]{4, 2}));
                list.add(new GeneralFC(new int[]{1, 5}));
                list.add(new GeneralFC(new int[]{5, 1}));
                list.add(new GeneralFC(new int[]{3, 3}));
                list.add(new GeneralFR(new int[]{1, 2, 3}));
                list.add(new GeneralFR(new int[]{1, 3, 2}));
                list.add(new GeneralFR(new int[]{2, 1, 3}));
                list.add(new GeneralFR(new int[]{2, 3, 1}));
                list.add(new GeneralFR(new int[]{3, 1, 2}));
                list.add(new GeneralFR(new int[]{3, 2, 1}));
                list.add(new GeneralFR(new int[]{1, 4, 1}));
                list.add(new GeneralFR(new int[]{1, 1, 4}));
                list.add(new GeneralFR(new int[]{4, 1, 1}));
                list.add(new GeneralFR(new int[]{2, 4}));
                list.add(new GeneralFR(new int[]{4, 2}));
                list.add(new GeneralFR(new int[]{1, 5}));
                list.add(new GeneralFR(new int[]{5, 1}));
                list.add(new GeneralFR(new int[]{3, 3}));
                break;
            }
            // From seven cells on there are no named grid classes, only GeneralFC then GeneralFR.
            // There are 22 of each, with the same compositions in the same order, so GeneralFR
            // {1,5,1} gets index 22.
            case 7: {
                // Three orders of 1,1,5 come first, then six of 1,2,4, three of 2,2,3 and four of
                // 2,2,2,1; each sums to 7.
                list.add(new GeneralFC(new int[]{1, 5, 1}));
                list.add(new GeneralFC(new int[]{1, 1, 5}));
                list.add(new GeneralFC(new int[]{5, 1, 1}));
                list.add(new GeneralFC(new int[]{2, 4, 1}));
                list.add(new GeneralFC(new int[]{2, 1, 4}));
                list.add(new GeneralFC(new int[]{1, 2, 4}));
                list.add(new GeneralFC(new int[]{1, 4, 2}));
                list.add(new GeneralFC(new int[]{4, 1, 2}));
                list.add(new GeneralFC(new int[]{4, 2, 1}));
                list.add(new GeneralFC(new int[]{2, 2, 3}));
                list.add(new GeneralFC(new int[]{2, 3, 2}));
                list.add(new GeneralFC(new int[]{3, 2, 2}));
                list.add(new GeneralFC(new int[]{2, 2, 2, 1}));
                list.add(new GeneralFC(new int[]{2, 2, 1, 2}));
                list.add(new GeneralFC(new int[]{2, 1, 2, 2}));
                list.add(new GeneralFC(new int[]{1, 2, 2, 2}));
                // The two-part splits 1+6, 2+5 and 3+4, each in both orders, close the FC block at
                // index 21.
                list.add(new GeneralFC(new int[]{1, 6}));
                list.add(new GeneralFC(new int[]{6, 1}));
                list.add(new GeneralFC(new int[]{2, 5}));
                list.add(new GeneralFC(new int[]{5, 2}));
                list.add(new GeneralFC(new int[]{3, 4}));
                list.add(new GeneralFC(new int[]{4, 3}));
                list.add(new GeneralFR(new int[]{1, 5, 1}));
                list.add(new GeneralFR(new int[]{1, 1, 5}));
                list.add(new GeneralFR(new int[]{5, 1, 1}));
                list.add(new GeneralFR(new int[]{2, 4, 1}));
                list.add(new GeneralFR(new int[]{2, 1, 4}));
                list.add(new GeneralFR(new int[]{1, 2, 4}));
                list.add(new GeneralFR(new int[]{1, 4, 2}));
                list.add(new GeneralFR(new int[]{4, 1, 2}));
                list.add(new GeneralFR(new int[]{4, 2, 1}));
                list.add(new GeneralFR(new int[]{2, 2, 3}));
                list.add(new GeneralFR(new int[]{2, 3, 2}));
                list.add(new GeneralFR(new int[]{3, 2, 2}));
                list.add(new GeneralFR(new int[]{2, 2, 2, 1}));
                list.add(new GeneralFR(new int[]{2, 2, 1, 2}));
                list.add(new GeneralFR(new int[]{2, 1, 2, 2}));
                list.add(new GeneralFR(new int[]{1, 2, 2, 2}));
                list.add(new GeneralFR(new int[]{1, 6}));
                list.add(new GeneralFR(new int[]{6, 1}));
                list.add(new GeneralFR(new int[]{2, 5}));
                list.add(new GeneralFR(new int[]{5, 2}));
                list.add(new GeneralFR(new int[]{3, 4}));
                list.add(new GeneralFR(new int[]{4, 3}));
                break;
            }
            // Eight cells have thirteen GeneralFC arrays at indices 0 to 12, then the same
            // thirteen as GeneralFR at 13 to 25.
            case 8: {
                list.add(new GeneralFC(new int[]{4, 4}));
                list.add(new GeneralFC(new int[]{3, 2, 3}));
                list.add(new GeneralFC(new int[]{2, 3, 3}));
                list.add(new GeneralFC(new int[]{3, 3, 2}));
                list.add(new GeneralFC(new int[]{4, 2, 2}));
                list.add(new GeneralFC(new int[]{2, 4, 2}));
                list.add(new GeneralFC(new int[]{2, 2, 4}));
                list.add(new GeneralFC(new int[]{3, 5}));
                list.add(new GeneralFC(new int[]{5, 3}));
                // {3,1,3,1} and {1,3,1,3} alternate 3 and 1, each summing to 8.
                list.add(new GeneralFC(new int[]{3, 1, 3, 1}));
                list.add(new GeneralFC(new int[]{1, 3, 1, 3}));
                list.add(new GeneralFC(new int[]{2, 6}));
                list.add(new GeneralFC(new int[]{6, 2}));
                list.add(new GeneralFR(new int[]{4, 4}));
                list.add(new GeneralFR(new int[]{3, 2, 3}));
                list.add(new GeneralFR(new int[]{2, 3, 3}));
                list.add(new GeneralFR(new int[]{3, 3, 2}));
                list.add(new GeneralFR(new int[]{4, 2, 2}));
                list.add(new GeneralFR(new int[]{2, 4, 2}));
                list.add(new GeneralFR(new int[]{2, 2, 4}));
                list.add(new GeneralFR(new int[]{3, 5}));
                list.add(new GeneralFR(new int[]{5, 3}));
                list.add(new GeneralFR(new int[]{3, 1, 3, 1}));
                list.add(new GeneralFR(new int[]{1, 3, 1, 3}));
                list.add(new GeneralFR(new int[]{2, 6}));
                list.add(new GeneralFR(new int[]{6, 2}));
                break;
            }
            // Nine cells have sixteen GeneralFC arrays at indices 0 to 15, then fifteen GeneralFR
            // arrays, 31 in all. The FR block starts with {2,3,4} at index 16 and contains no
            // {3,3,3}.
            case 9: {
                // Every array in this case sums to 9, for example {2,3,2,2} or {5,2,2}.
                list.add(new GeneralFC(new int[]{3, 3, 3}));
                list.add(new GeneralFC(new int[]{2, 3, 4}));
                list.add(new GeneralFC(new int[]{2, 4, 3}));
                list.add(new GeneralFC(new int[]{3, 4, 2}));
                list.add(new GeneralFC(new int[]{3, 2, 4}));
                list.add(new GeneralFC(new int[]{4, 3, 2}));
                list.add(new GeneralFC(new int[]{4, 2, 3}));
                list.add(new GeneralFC(new int[]{4, 5}));
                list.add(new GeneralFC(new int[]{5, 4}));
                list.add(new GeneralFC(new int[]{2, 3, 2, 2}));
                list.add(new GeneralFC(new int[]{2, 2, 3, 2}));
                list.add(new GeneralFC(new int[]{3, 2, 2, 2}));
                list.add(new GeneralFC(new int[]{2, 2, 2, 3}));
                list.add(new GeneralFC(new int[]{5, 2, 2}));
                list.add(new GeneralFC(new int[]{2, 5, 2}));
                list.add(new GeneralFC(new int[]{2, 2, 5}));
                list.add(new GeneralFR(new int[]{2, 3, 4}));
                list.add(new GeneralFR(new int[]{2, 4, 3}));
                list.add(new GeneralFR(new int[]{3, 4, 2}));
                list.add(new GeneralFR(new int[]{3, 2, 4}));
                list.add(new GeneralFR(new int[]{4, 3, 2}));
                list.add(new GeneralFR(new int[]{4, 2, 3}));
                list.add(new GeneralFR(new int[]{4, 5}));
                list.add(new GeneralFR(new int[]{5, 4}));
                list.add(new GeneralFR(new int[]{2, 3, 2, 2}));
                list.add(new GeneralFR(new int[]{2, 2, 3, 2}));
                list.add(new GeneralFR(new int[]{3, 2, 2, 2}));
                list.add(new GeneralFR(new int[]{2, 2, 2, 3}));
                list.add(new GeneralFR(new int[]{5, 2, 2}));
                list.add(new GeneralFR(new int[]{2, 5, 2}));
                list.add(new GeneralFR(new int[]{2, 2, 5}));
                break;
            }
            // Counts outside 1 to 9 are partitioned arithmetically instead of read from a table. A
            // count of 10 gives 18 layouts, while 0 gives none because every array built for it is
            // empty.
            default:
                generateLayouts(list, numGridCells);
                break;
        }
        // Numbering works as in loadCurves: indices run from 0 to size - 1 in table order. For
        // four cells, R41 gets 0 and GeneralFR {1,1,1,1} gets 23.
        int i = 0;
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            // n holds the following index while setIndex gets i first, so numbering starts at 0.
            // The cast assumes every entry, generated ones included, implements ILayout.
            final int n = i + 1;
            ((ILayout) next).setIndex(i);
            i = n;
        }
        // Indices are local to this cell count. loadAllGrids keeps them unchanged, so one index
        // value can appear in several count blocks of its combined list.
        return list;
    }
}
