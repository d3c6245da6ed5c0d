/*
 * Edge of the loaded shape, joining two indices into the point arrays.
 */
package dortadex.myphoto.zipper.lockscreen;

class LineSegment {
    int startIndex, endIndex;
  }
