/*
 * Boots the whole application and checks that the generated API description at /v2/api-docs is
 * served with status 200 and the title subsidy, showing that the context and the documentation
 * setup both load.
 */
package com.belnemex.subsidy;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class ApplicationStartTest extends ApiTestSupport {

    @Test
    void startsWithApiDocs() throws Exception {
        mockMvc.perform(get("/v2/api-docs"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.info.title").value("subsidy"));
    }
}
