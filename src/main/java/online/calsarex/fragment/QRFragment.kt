/*
 * Inflates the payment-link layout, encodes url with medium error correction and draws it into the
 * image view at one pixel per module; the close view pops the back stack.
 */
package online.calsarex.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import io.nayuki.qrcodegen.QrCode
import online.calsarex.client.android.R

/**
 * Shows [url] as a QR code, so the payment can be made from another device.
 */
class QRFragment(private val url: String = "") : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.frag_payment_link, container, false)
        view.findViewById<ImageView>(R.id.vQR).setImageBitmap(toBitmap(QrCode.encodeText(url, QrCode.Ecc.MEDIUM)))
        view.findViewById<View>(R.id.vClose).setOnClickListener { parentFragmentManager.popBackStack() }
        return view
    }

    /**
     * getModule returns false outside the code, so the BORDER margin comes out white; for example,
     * a 21-module code gives 21 + 2*2 = a 25-pixel square.
     */
    private fun toBitmap(qr: QrCode): Bitmap {
        val side = qr.size + 2 * BORDER
        val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        for (y in 0 until side) for (x in 0 until side) {
            bitmap.setPixel(x, y, if (qr.getModule(x - BORDER, y - BORDER)) Color.BLACK else Color.WHITE)
        }
        return bitmap
    }

    companion object {
        /**
         * Width of the blank margin, in modules, on each side.
         */
        private const val BORDER = 2
    }
}
