package com.obrinex.ez.scanner.screens.document.preview.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.FontSelector;

/**
 * Draws the header text and then either the page number or the footer text, never both, positioned
 * from the page size given through setPage.
 */
public class PdfTextOverlay extends PdfPageEventHelper {

    private String headerText;
    private String footerText;
    private Rectangle page;
    private boolean showPageNumber = false;

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        // setPage must have been called first; the font size is 1.5% of the page height.
        Font font = FontFactory.getFont("Helvetica", page.getHeight() * 0.015f);
        FontSelector selector = new FontSelector();
        selector.addFont(font);
        if (headerText != null) {
            // Header and footer both use page width * 0.05 as their y, so they sit at the same
            // height and differ only in x (0.05 versus 0.95 of the page width).
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_BOTTOM, selector.process(headerText), page.getWidth() * 0.05f, page.getWidth() * 0.05f, 0f);
        }
        // When page numbers are on, footerText is ignored even if it is set.
        if (showPageNumber) {
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_BOTTOM, selector.process(document.getPageNumber() + ""), page.getWidth() * 0.95f, page.getWidth() * 0.05f, 0f);
        } else {
            if (footerText != null) {
                ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_BOTTOM, selector.process(footerText), page.getWidth() * 0.95f, page.getWidth() * 0.05f, 0f);
            }
        }


    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setPage(Rectangle page) {
        this.page = page;
    }

    public void setShowPageNumber(boolean showPageNumber) {
        this.showPageNumber = showPageNumber;
    }
}
