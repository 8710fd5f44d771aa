package com.obrinex.ez.scanner.screens.document.preview.f;

import c.e.b.k;
import c.e.b.k0;
import c.e.b.p;
import c.e.b.q;
import c.e.b.z0.e4;
import c.e.b.z0.h3;
import c.e.b.z0.n;
import c.e.b.z0.w;

/**
 * Draws the header text and then either the page number or the footer text, never both, positioned
 * from the page size given through setPage.
 */
public class PdfTextOverlay extends h3 {

    private String headerText;
    private String footerText;
    private k0 page;
    private boolean showPageNumber = false;

    @Override
    public void d(e4 writer, k document) {
        // setPage must have been called first; the font size is 1.5% of page.D().
        p font = q.a("Helvetica", page.D() * 0.015f);
        w template = new w();
        template.a(font);
        if (headerText != null) {
            // Header and footer both use page.M() * 0.05 as their y, so they sit at the same
            // height and differ only in x (0.05 versus 0.95 of page.M()).
            n.Y(writer.a0(), 6, template.e(headerText), page.M() * 0.05f, page.M() * 0.05f, 0f);
        }
        // When page numbers are on, footerText is ignored even if it is set.
        if (showPageNumber) {
            n.Y(writer.a0(), 6, template.e(document.k() + ""), page.M() * 0.95f, page.M() * 0.05f, 0f);
        } else {
            if (footerText != null) {
                n.Y(writer.a0(), 6, template.e(footerText), page.M() * 0.95f, page.M() * 0.05f, 0f);
            }
        }


    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setPage(k0 page) {
        this.page = page;
    }

    public void setShowPageNumber(boolean showPageNumber) {
        this.showPageNumber = showPageNumber;
    }
}
