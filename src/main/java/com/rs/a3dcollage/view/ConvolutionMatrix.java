/*
 * Applies a 3×3 convolution kernel to a bitmap, one pixel at a time. A ConvolutionMatrix holds the
 * kernel plus Factor and Offset, filled through setAll or applyConfig. computeConvolution3x3 reads
 * them to build a new bitmap with the source's size and config.
 */
package com.rs.a3dcollage.view;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ConvolutionMatrix {

    public static final int SIZE = 3;
    public double[][] Matrix;
    public double Factor = 1;
    public double Offset = 1;

    public ConvolutionMatrix(int size) {
        Matrix = new double[size][size];
    }

    public void setAll(double value) {
        for (int x = 0; x < SIZE; ++x) {
            for (int y = 0; y < SIZE; ++y) {
                Matrix[x][y] = value;
            }
        }
    }

    public void applyConfig(double[][] config) {
        for (int x = 0; x < SIZE; ++x) {
            for (int y = 0; y < SIZE; ++y) {
                Matrix[x][y] = config[x][y];
            }
        }
    }

    /**
     * Only interior pixels are written: the outer loop walks rows and the inner loop walks
     * columns, and each window's result goes to its center, so the one-pixel border of the result
     * stays as created. sumMatrix[i][j] holds the pixel i columns right and j rows down, so the
     * kernel's first index is the column offset.
     */
    public static Bitmap computeConvolution3x3(Bitmap src,
                                               ConvolutionMatrix matrix) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());
        int A = 0, R = 0, G = 0, B = 0;
        int[][] sumMatrix = new int[SIZE][SIZE];
        for (int x = 0; x < (height - 2); ++x) {
            for (int y = 0; y < (width - 2); ++y) {
                // get pixel matrix
                for (int i = 0; i < SIZE; ++i) {
                    for (int j = 0; j < SIZE; ++j) {
                        sumMatrix[i][j] = src.getPixel(y + i, x + j);
                    }
                }
                // get alpha of center pixel
                A = Color.alpha(sumMatrix[1][1]);
                // init color sum
                R = 0;
                G = 0;
                B = 0;
                // get sum of RGB on matrix
                for (int i = 0; i < SIZE; ++i) {
                    for (int j = 0; j < SIZE; ++j) {
                        // The compound += narrows to int after each term, so fractional weighted
                        // values are truncated term by term.
                        R += Color.red(sumMatrix[i][j]) * matrix.Matrix[i][j];
                        G += Color.green(sumMatrix[i][j]) * matrix.Matrix[i][j];
                        B += Color.blue(sumMatrix[i][j]) * matrix.Matrix[i][j];
                    }
                }

                // get final Red
                R = (int) (R / matrix.Factor + matrix.Offset);
                if (R < 0) {
                    R = 0;
                } else if (R > 255) {
                    R = 255;
                }

                // get final Green
                G = (int) (G / matrix.Factor + matrix.Offset);
                if (G < 0) {
                    G = 0;
                } else if (G > 255) {
                    G = 255;
                }

                // get final Blue
                B = (int) (B / matrix.Factor + matrix.Offset);
                if (B < 0) {
                    B = 0;
                } else if (B > 255) {
                    B = 255;
                }

                // apply new pixel
                result.setPixel(y + 1, x + 1, Color.argb(A, R, G, B));
            }
        }

        return result;
    }
}
