package app.image2

import com.ypx.imagepicker.bean.MimeType

/**
 * Returns a set holding only MimeType.JPEG and MimeType.PNG; every other MimeType value is left out.
 */
fun supportedFormats(): Set<MimeType> = setOf(MimeType.JPEG, MimeType.PNG)
