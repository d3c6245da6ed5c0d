/*
 * Coordinates of one shape point, either as loaded or after projection.
 */
package dortadex.myphoto.zipper.lockscreen;

class Point3D {
  float posX, posY, posZ;
}
