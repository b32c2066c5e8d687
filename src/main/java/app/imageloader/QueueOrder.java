/*
 * Two queue disciplines: first in, first out and last in, first out.
 */
package app.imageloader;

public enum QueueOrder {
    FIFO,
    LIFO
}
