package app.image2

import h.t.a.d.c

/**
 * Returns a set holding only c.JPEG and c.PNG; every other c value is left out.
 */
fun supportedFormats(): Set<c> = setOf(c.JPEG, c.PNG)
